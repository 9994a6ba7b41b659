package app.covers.viewmodel

import entity.User

class AuthenticatedJob(private val viewModel: AuthViewmodel,private val user: User) {
    suspend fun run() {

        viewModel.authDataSource.run {
            //clear authentication status to false
            user.authenticated = false
            user.loginAttempts = 0
            user.lastAuthTime = System.currentTimeMillis()
            api.saveUser(user)
        }
    }
}

package app.covers.viewmodel

import entity.User

class EnableDeviceAuthJob(private val viewModel: AuthViewmodel, private val user: User, private val isEnabled: Boolean) {
    suspend fun run() {
        viewModel.authDataSource.run {
            // The passed user is changed in place before it is saved.
            user.deviceAuthEnabled = isEnabled
            api.saveUser(user)
        }
    }
}

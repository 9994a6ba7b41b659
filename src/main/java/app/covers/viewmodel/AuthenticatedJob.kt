/*
 * Marks the given user as just authenticated by clearing the re-authentication flag, zeroing the
 * trial counter and stamping the current time, then saves the user to the local store.
 */
package app.covers.viewmodel

import net.calraria.data.db.entity.User

class AuthenticatedJob(private val viewModel: LoginViewModel,private val user: User) {
    suspend fun run() {

        viewModel.authDataSource.run {
            //clear the re-authentication flag: the user is authenticated
            user.reAuthenticate = false
            user.numAuthTrials = 0
            user.lastAuthenticationAt = System.currentTimeMillis()
            localStore.saveUser(user)
        }
    }
}

/*
 * Sets the user's device-authentication switch to the value given at construction and saves the
 * updated user through the data source's local store.
 */
package app.covers.viewmodel

import net.calraria.data.db.entity.User

class EnableDeviceAuthJob(private val viewModel: LoginViewModel, private val user: User, private val isEnabled: Boolean) {
    suspend fun run() {
        viewModel.authDataSource.run {
            user.deviceAuthEnabled = isEnabled
            localStore.saveUser(user)
        }
    }
}

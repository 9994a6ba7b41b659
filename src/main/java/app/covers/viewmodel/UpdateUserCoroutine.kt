/*
 * Forwards the user update to the login view model's remote auth source.
 */
package app.covers.viewmodel

import net.calraria.data.db.entity.User

suspend fun LoginViewModel.updateUser(user: User) {
    authDataSource.remote.updateUser(user)
}

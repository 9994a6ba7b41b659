package app.covers.viewmodel

import model.User

/**
 * Calls only the remote source; nothing local is changed here.
 */
suspend fun AuthViewmodel.updateUser(user: User) {
    authDataSource.remote.updateUser(user)
}

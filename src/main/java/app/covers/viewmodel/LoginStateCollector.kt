/*
 * Pushes every emitted user, null included, into userLiveData, but updates loggedInLiveData only
 * for a user whose signedIn is non-null, so otherwise it keeps its last value.
 */
package app.covers.viewmodel

import net.calraria.data.db.entity.User
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(private val viewModel: LoginViewModel) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        viewModel.userLiveData.value = value
        value?.signedIn?.let {
            viewModel.loggedInLiveData.value = it
        }
    }
}

/*
 * Stores each non-null User emitted by a flow in the fragment's user property; a null emission
 * leaves the previous value unchanged.
 */
package onboarding.coroutines

import net.calraria.data.db.entity.User
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.ui.view.onboarding.CreateAccountFragment

class CreateAccountCollector(
    private val fragment: CreateAccountFragment
) : FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        if (value != null) {
            fragment.user = value
        }
    }

}

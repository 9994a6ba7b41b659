/*
 * Passes each non-null User from a flow to the fragment's onUserLoaded and drops null emissions,
 * so the fragment only receives loaded users.
 */
package onboarding.coroutines

import net.calraria.data.db.entity.User
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment

class ConfirmPhoneNumberCollector(
    private val fragment: ConfirmPhoneNumberFragment
) : FlowCollector<User?> {

    override suspend fun emit(value: User?) {
        if (value != null) {
            fragment.onUserLoaded(value)
        }
    }

}

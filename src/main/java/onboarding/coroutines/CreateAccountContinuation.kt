/*
 * Collects the user observed for a phone number into CreateAccountCollector. The class wraps that
 * call in a suspend lambda object over CoroutineScope so that a coroutine builder can run it.
 */
package onboarding.coroutines

import net.calraria.ui.view.onboarding.CreateAccountFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun createAccount(fragment: CreateAccountFragment, phoneNumber: String) {
    fragment.viewModel.onboardingRepository.userDao.observeByPhoneNumber(phoneNumber).collect(CreateAccountCollector(fragment))
}

/** The block Java launches: `new CreateAccountContinuation(fragment, phoneNumber, null)`. */
class CreateAccountContinuation(
    private val fragment: CreateAccountFragment,
    private val phoneNumber: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, so the call runs in whatever context the launching builder supplies.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        createAccount(fragment, phoneNumber)
    }
}

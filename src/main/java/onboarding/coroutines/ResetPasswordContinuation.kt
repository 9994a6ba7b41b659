/*
 * Builds a reset payload from the two entered passwords and the phone number held in the view
 * model's sign-up payload. It sends that payload through the onboarding repository and feeds each
 * Result to ResetPasswordCollector. The class packages this call as a suspend lambda over
 * CoroutineScope so that a coroutine builder can run it.
 */
package onboarding.coroutines

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import net.calraria.data.api.dto.PhoneNumberAndPasswordPayload
import net.calraria.ui.view.onboarding.ResetPasswordFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun resetPassword(
    fragment: ResetPasswordFragment,
    password: String,
    confirmPassword: String,
    dialog: AlertDialog
) {
    // flowOn runs the repository flow on IO, while collection stays in the caller's context, so
    // all dialog and navigation work happens there.
    fragment.viewModel.onboardingRepository.resetPassword(
        PhoneNumberAndPasswordPayload(
            password,
            confirmPassword,
            fragment.viewModel.signUpPayload.phoneNumber.toString()
        )
    ).flowOn(Dispatchers.IO).collect(ResetPasswordCollector(dialog, fragment))
}

/** The block Java launches: `new ResetPasswordContinuation(fragment, pin, confirmPin, dialog, null)`. */
class ResetPasswordContinuation(
    private val fragment: ResetPasswordFragment,
    private val password: String,
    private val confirmPassword: String,
    private val dialog: AlertDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resetPassword(fragment, password, confirmPassword, dialog)
    }
}

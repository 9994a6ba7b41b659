/*
 * Runs the repository's sign-up flow for the payload and hands each Result to
 * RegisterUserCollector. The class wraps that call as a suspend lambda over CoroutineScope so that
 * a coroutine builder can run it.
 */
package onboarding.coroutines

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import net.calraria.data.api.dto.SignUpPayload
import net.calraria.ui.view.onboarding.AuthPinFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun registerUser(
    fragment: AuthPinFragment,
    payload: SignUpPayload,
    dialog: AlertDialog
) {
    // flowOn moves only the upstream repository work to IO. The collector still runs in the
    // caller's context, where it touches the dialog and the fragment.
    fragment.viewModel.repository.registerUser(payload).flowOn(Dispatchers.IO).collect(RegisterUserCollector(dialog, fragment))
}

/** The block Java launches: `new RegisterUserContinuation(fragment, payload, dialog, null)`. */
class RegisterUserContinuation(
    private val fragment: AuthPinFragment,
    private val payload: SignUpPayload,
    private val dialog: AlertDialog,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        registerUser(fragment, payload, dialog)
    }
}

/*
 * Collects the view model's authentication results and hands each one to the result handler. If no
 * result flow exists, it returns at once.
 */
package app.ui.listeners

import kotlinx.coroutines.flow.collectLatest
import net.calraria.ui.view.dashboard.AuthenticateFragment
import androidx.appcompat.app.AlertDialog

suspend fun authenticateCoroutine(fragment: AuthenticateFragment, dialog: AlertDialog) {
        fragment.viewModel.authenticationResult?.collectLatest {
            authenticateResultCoroutine(dialog, fragment, it)
        }
}

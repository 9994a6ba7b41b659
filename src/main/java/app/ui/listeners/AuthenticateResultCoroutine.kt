/*
 * Applies one authentication result to the screen. Success closes the dialog, resets view model
 * state and continues. An error closes it and shows a failure dialog. Loading shows it, and other
 * types are ignored.
 */
package app.ui.listeners

import app.common.DialogHelper
import app.common.Result
import net.calraria.R
import net.calraria.ui.view.dashboard.AuthenticateFragment
import androidx.appcompat.app.AlertDialog

suspend fun authenticateResultCoroutine(dialog: AlertDialog, fragment: AuthenticateFragment, value: Result<*>) {
    when(value.type){
        Result.SUCCESS -> {
            dialog.dismiss()
            fragment.viewModel.resetState()
            fragment.onAuthenticated()
        }
        Result.ERROR -> {
            dialog.dismiss()
            DialogHelper.INSTANCE.showErrorDialog(fragment.requireContext(), true, fragment.getString(R.string.authentication_failed), value.message.toString())
            fragment.viewModel.resetState()
        }
        Result.LOADING -> dialog.show()
        else -> {}
    }
}

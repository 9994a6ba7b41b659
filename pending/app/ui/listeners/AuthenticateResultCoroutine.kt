package app.ui.listeners

import app.common.DialogHelper
import app.common.Result
import app.common.ResultType
import net.calraria.R
import net.calraria.ui.view.dashboard.AuthenticateFragment
import androidx.appcompat.app.AlertDialog

/**
 * SUCCESS and failure both dismiss the progress dialog and reset state. Other types are ignored.
 */
suspend fun authenticateResultCoroutine(dialog: AlertDialog, b: AuthenticateFragment, value: Result) {
    when(value.type){
        ResultType.SUCCESS -> {
            dialog.dismiss()
            b.authViewModel.resetState()
            // State is reset before leaving, so the success result is not handled again.
            b.onAuthenticated()
        }
        ResultType.RESULT_AUTHENTICATION_FAILED -> {
            dialog.dismiss()
            DialogHelper.showErrorDialog(b.requireContext(), true, b.getString(R.string.authentication_failed), value.message.toString())
            b.authViewModel.resetState()
        }
        ResultType.LOADING -> dialog.show()
        else -> {}
    }
}

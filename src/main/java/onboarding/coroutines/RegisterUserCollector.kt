/*
 * Turns a stream of Result states into dialog and navigation actions on the PIN screen. LOADING
 * shows the shared progress dialog, ERROR closes it and shows the message in an error dialog, and
 * SUCCESS closes it, shows a toast and navigates to login.
 */
package onboarding.coroutines

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.common.DialogHelper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.R
import net.calraria.ui.view.onboarding.AuthPinFragment

class RegisterUserCollector(
    private val dialog: AlertDialog,
    private val fragment: AuthPinFragment
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // Result types other than these three are ignored, and the dialog stays as it is.
        when (value.type) {
            Result.LOADING -> {
                dialog.show()
            }
            Result.ERROR -> {
                dialog.dismiss()
                DialogHelper.showDialog(
                    fragment.requireContext(),
                    "Failed",
                    value.message.toString()
                )
            }
            Result.SUCCESS -> {
                dialog.dismiss()
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.registration_successful),
                    Toast.LENGTH_LONG
                ).show()
                fragment.navigate(R.id.action_authPinFragment_to_loginFragment)
            }
        }
    }

}

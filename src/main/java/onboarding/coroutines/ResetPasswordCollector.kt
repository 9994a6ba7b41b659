/*
 * Reacts to the Result states of a password reset. LOADING shows the progress dialog, and ERROR
 * closes it and shows the message in an error dialog. On SUCCESS it hides the soft keyboard if a
 * view has focus, shows a toast, closes the dialog and navigates to the login screen.
 */
package onboarding.coroutines

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.common.DialogHelper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.R
import net.calraria.ui.view.onboarding.ResetPasswordFragment

class ResetPasswordCollector(
    private val dialog: AlertDialog,
    private val fragment: ResetPasswordFragment
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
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
                val context = fragment.requireContext()
                val imm: InputMethodManager =
                    context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The fragment's context is cast to Activity to read the focused view, whose
                // window token is needed to dismiss the keyboard.
                val view: View? = (context as Activity).currentFocus
                // When no view has focus there is no token, so the keyboard is left alone.
                if (view != null) imm.hideSoftInputFromWindow(view.windowToken, 0)
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.reset_pin_success),
                    Toast.LENGTH_LONG
                )
                    .show()
                dialog.dismiss()
                fragment.navigate(R.id.action_resetPasswordFragment_to_loginFragment2)
            }
        }
    }

}

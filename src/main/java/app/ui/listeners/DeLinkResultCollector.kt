/*
 * Reacts to each loading, success or error result. The dialog is shown while loading and dismissed
 * on either outcome. Success reloads the fragment's linked dependants, and an error shows its
 * message in a long toast.
 */
package app.ui.listeners

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.ui.view.dashboard.LinkCardFragment
import app.common.Result

class DeLinkResultCollector(
    private val dialog: AlertDialog,
    private val fragment: LinkCardFragment
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        // Any other type value does nothing.
        when (value.type) {
            Result.LOADING -> dialog.show()
            Result.SUCCESS -> {
                dialog.dismiss()
                fragment.getLinkedDependants()
            }
            Result.ERROR -> {
                dialog.dismiss()
                Toast.makeText(
                    fragment.requireContext(),
                    value.message.toString(),
                    Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}

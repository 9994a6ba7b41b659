/*
 * Asks the repository to link the selected beneficiary as a dependant for the given phone number,
 * and mirrors the result stream in the UI. The dialog is shown while loading. It is dismissed on
 * success, which reloads the linked dependants, and also on error, which shows the message in a
 * toast.
 */
package app.ui.listeners

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.common.Result
import net.calraria.data.api.dto.v2.LinkRequest
import net.calraria.ui.view.dashboard.LinkCardFragment

suspend fun LinkCardFragment.linkToCard(phoneNumber: String, dialog: AlertDialog) {
    // Without a selected beneficiary the request is still sent, with -1 as its id
    val dependantId = linkViewModel.selectedBeneficiary.value?.id ?: -1L
    val linkRequest = LinkRequest(dependantId, true, phoneNumber)
    linkViewModel.repository.linkDependant(linkRequest).collect {
        when (it.type) {
            Result.SUCCESS -> {
                dialog.dismiss()
                getLinkedDependants()
            }
            Result.ERROR -> {
                dialog.dismiss()
                // Because toString is applied, a null message shows as the text "null".
                Toast.makeText(requireContext(), it.message.toString(), Toast.LENGTH_LONG).show()
            }
            Result.LOADING -> {
                dialog.show()
            }
        }
    }
}

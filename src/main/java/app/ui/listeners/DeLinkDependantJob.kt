/*
 * Sends a request for the selected beneficiary, carrying the phone number from the given link
 * response, and passes each emitted result to a collector that drives the dialog and the list
 * refresh.
 */
package app.ui.listeners

import androidx.appcompat.app.AlertDialog
import net.calraria.data.api.dto.v2.LinkRequest
import net.calraria.data.api.dto.v2.LinkResponse
import net.calraria.ui.view.dashboard.LinkCardFragment

suspend fun deLinkDependant(linkCardFragment: LinkCardFragment, response: LinkResponse, dialog: AlertDialog) {
    // With no beneficiary selected, the id falls back to -1.
    val id = linkCardFragment.linkViewModel.selectedBeneficiary.value?.id ?: -1L
    val request = LinkRequest(id, false, response.phoneNumber)
    linkCardFragment.linkViewModel.repository.linkDependant(request)
        .collect(DeLinkResultCollector(dialog, linkCardFragment))
}

/*
 * Loads the dependants of the first cover and drives the list screen from the result stream.
 * LOADING shows the loading state and ERROR shows a dialog. SUCCESS rebuilds the list with an
 * adapter whose selection callback stores the tapped dependant in the view model and, when
 * linkable, opens the link-card screen unless the dependant is a principal. The call suspends for
 * as long as the flow keeps emitting.
 */
package net.calraria.ui.view.dashboard

import app.adapter.BeneficiaryListener
import app.adapter.FamilyMembersAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import net.calraria.R
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import net.calraria.data.api.dto.v2.CoverData
import app.common.DialogHelper
import app.common.Result
import java.util.ArrayList

/**
 * coversData must be non-empty: an empty list throws IndexOutOfBoundsException. Only the first
 * cover's beneficiaryId is used.
 */
suspend fun DependantsFragment.showFamilyMembers(coversData: ArrayList<CoverData>, linkable: Boolean) {
    // collectLatest cancels handling of an older emission when a newer one arrives.
    familyViewModel.getBeneficiaries(coversData[0].beneficiaryId).collectLatest { response ->
        when (response.type) {
            Result.SUCCESS -> {
                // Every SUCCESS builds a new adapter and replaces the old one.
                adapter = FamilyMembersAdapter(activity, response.data, object : BeneficiaryListener {
                    // Runs on each tap, possibly long after this emission, and reads the linkable
                    // value captured from the call.
                    override fun onSelected(item: BeneficiariesResponseItem?) {
                        // A null selection is ignored.
                        item?.let { beneficiary ->
                            familyViewModel.selectedBeneficiary.value = beneficiary

                            // The selection is stored even when linkable is false. Navigation
                            // happens only when it is true.
                            if (linkable) {
                                // lowercase() uses the invariant locale, so the match does not
                                // change with the device language.
                                val relationship =
                                    beneficiary.beneficiaryType.lowercase()
                                // This is a substring match on the lowercased type, so "PRINCIPAL"
                                // becomes "principal", contains "princ", and is refused.
                                val principal =
                                    relationship.contains("princ")
                                if (principal) {
                                    Toast.makeText(
                                        requireContext(),
                                        getString(R.string.cannot_link),
                                        Toast.LENGTH_LONG
                                    )
                                        .show()
                                    // Leaves only onSelected, and the principal stays
                                    // stored as the selection.
                                    return
                                }
                                // Navigation happens after the selection is stored, so the stored
                                // value is the tapped dependant when the link-card screen opens.
                                navigate(R.id.action_dependantsFragment_to_linkCardFragment)
                            }
                        }
                    }
                }, linkable)
                // A new layout manager is attached on every SUCCESS, along with the new adapter.
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
                // Tells RecyclerView that changes to the items don't change its own size, so it
                // skips measuring its bounds again.
                binding.recyclerView.setHasFixedSize(true)
                setLoadingState(false)
            }
            Result.LOADING -> setLoadingState(true)
            Result.ERROR -> {
                // A null message is shown as the text null, since toString() on a null value gives
                // that.
                DialogHelper.showErrorDialog(
                    requireContext(),
                    "Failed",
                    response.message.toString()
                )
                // Loading is cleared on error as well as on success.
                setLoadingState(false)
            }
        }
    }
}

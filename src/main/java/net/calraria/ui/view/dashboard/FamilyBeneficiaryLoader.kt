/*
 * Requests the beneficiaries for the first cover in coverDataList and turns each result the view
 * model emits into UI changes on the given fragment. A success builds a new family-members adapter
 * and attaches it to the fragment's recycler view, an error shows a dialog, and a loading result
 * switches the fragment's loading state on. Picking an item writes it into the view model's
 * selectedBeneficiary.
 */
package net.calraria.ui.view.dashboard

import app.adapter.BeneficiaryListener
import app.adapter.FamilyMembersAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DialogHelper
import app.common.Result
import kotlinx.coroutines.flow.collectLatest
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import net.calraria.data.api.dto.v2.CoverData

internal class FamilyBeneficiaryLoader(
    private val fragment: SeeADoctorFragment,
    private val coverDataList: ArrayList<CoverData>
) {

    /**
     * Suspends until the flow completes, and collectLatest cancels a block still running when a
     * newer result arrives. Only the first entry of coverDataList supplies the beneficiary id, so
     * an empty list throws IndexOutOfBoundsException before any request is made.
     */
    suspend fun run() = fragment.doctorViewModel.getBeneficiaries(coverDataList[0].beneficiaryId).collectLatest {
        when (it.type) {
            Result.SUCCESS -> {
                // Every success builds a fresh adapter over the returned list and stores it on the
                // fragment, so a later emission replaces the whole list rather than merging into
                // it.
                fragment.familyAdapter = FamilyMembersAdapter(
                    fragment.activity,
                    it.data as List<BeneficiariesResponseItem>,
                    object : BeneficiaryListener {
                        override fun onSelected(item: BeneficiariesResponseItem?) {
                            // A null selection is ignored, so selectedBeneficiary keeps whatever
                            // value it held before.
                            if (item != null) {
                                fragment.doctorViewModel.selectedBeneficiary.value = item
                            }
                        }

                    },
                    false
                )
                // A new layout manager is set on each success together with the new adapter.
                fragment.binding.familyRecyclerView.layoutManager = LinearLayoutManager(fragment.context)
                fragment.binding.familyRecyclerView.adapter = fragment.familyAdapter
                fragment.binding.familyRecyclerView.setHasFixedSize(true)
                // Both SUCCESS and ERROR clear the loading state that LOADING set.
                fragment.setLoading(false)
            }
            Result.ERROR -> {
                DialogHelper.showErrorDialog(
                    fragment.requireContext(),
                    "Failed",
                    "${it.message}"
                )
                fragment.setLoading(false)
            }
            Result.LOADING -> {
                fragment.setLoading(true)
            }
        }
    }
}

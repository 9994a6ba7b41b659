/*
 * Submits each PagingData to the fragment's paged adapter, bound to the view's lifecycle rather
 * than the fragment's.
 */
package app.ui.listeners

import androidx.paging.PagingData
import net.calraria.data.api.dto.v2.VisitTransactionData
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment

class TransactionsPagingCollector(
    private val fragment: SchemeBenefitsInvoicesFragment
) {
    suspend operator fun invoke(pagingData: PagingData<VisitTransactionData>) {
        fragment.transactionsPagedAdapter.submitData(
            fragment.viewLifecycleOwner.lifecycle,
            pagingData
        )
    }
}

/*
 * Builds a paged flow of visit transactions for one beneficiary and main benefit. The flow is
 * cached in the view model's scope so it survives the collecting coroutine, and each PagingData is
 * handed to the fragment's adapter.
 */
package app.ui.listeners

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import net.calraria.data.api.dto.v2.VisitTransactionsRequest
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment

suspend fun loadTransactions(fragment: SchemeBenefitsInvoicesFragment, request: VisitTransactionsRequest) {
    // Load transactions with pagination
    val viewModel = fragment.viewModel
    val beneficiaryId = request.beneficiaryId
    val mainBenefitId = request.mainBenefitId
    val repository = viewModel.repository
    // Loads pages of 10 and fetches the next page when within one item of the edge. At most 200
    // items are held.
    val transactions = Pager(
        PagingConfig(pageSize = 10, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 10, maxSize = 200)
    ) {
        repository.transactionsPagingSource(beneficiaryId, mainBenefitId)
    }.flow.cachedIn(viewModel.viewModelScope)
    val collector = TransactionsPagingCollector(fragment)
    // When a newer PagingData arrives, handling of the older one is cancelled.
    transactions.collectLatest { collector(it) }
}

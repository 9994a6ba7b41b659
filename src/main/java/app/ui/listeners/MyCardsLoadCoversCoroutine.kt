package app.ui.listeners

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.covers.CoversPagingSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import net.calraria.data.db.entity.User
import net.calraria.ui.view.dashboard.MyCardsFragment

/** The number the covers API finds a member's cards by: the member's phone number. */
private val User.cardNumber get() = phoneNumber

/** The cards screen's launch block for [myCardsLoadCovers]. */
class MyCardsLoadCoversCoroutine(private val fragment: MyCardsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.myCardsLoadCovers()
}

suspend fun MyCardsFragment.myCardsLoadCovers() {
    // Another signed-in member's number replaces the paging of the previous one.
    loginViewModel.getUserStream().distinctUntilChangedBy { it?.cardNumber }.collectLatest {
        it?.let {
            user = it
            val viewModel = dependantsViewModel
            val cardNumber = user.cardNumber.toString()
            val repository = viewModel.repository
            // Pages of 10 items, the next page is requested one item from the end, and at most 200
            // items are kept in memory.
            Pager(
                PagingConfig(
                    pageSize = 10,
                    // The API numbers pages of a fixed size: the first load asks for one page of 10 too.
                    initialLoadSize = 10,
                    prefetchDistance = 1,
                    enablePlaceholders = false,
                    maxSize = 200
                )
            ) { CoversPagingSource(repository, cardNumber) }.flow
                .cachedIn(viewModel.viewModelScope)
                .collectLatest { pagingData ->
                    coversPagedAdapter.submitData(this.viewLifecycleOwner.lifecycle, pagingData)
                }
        }
    }
}

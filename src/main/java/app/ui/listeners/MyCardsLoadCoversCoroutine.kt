package app.ui.listeners

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.covers.CoversPagingSource
import kotlinx.coroutines.flow.collectLatest
import net.calraria.ui.view.dashboard.MyCardsFragment

suspend fun MyCardsFragment.myCardsLoadCovers() {
    coversViewModel.getUserStream().collect {
        it?.let {
            val user = it
            val viewModel = dependantsViewModel
            val cardNumber = user.memberNo.toString()
            val repository = viewModel.repository
            // Pages of 10 items, the next page is requested one item from the end, and at most 200
            // items are kept in memory.
            Pager(
                PagingConfig(
                    pageSize = 10,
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

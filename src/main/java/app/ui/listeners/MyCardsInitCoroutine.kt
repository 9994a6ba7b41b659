/*
 * Drives the cards screen's progress bar and pull-to-refresh indicator from the paged covers
 * adapter's load state. MyCardsInitCoroutine wraps myCardsInit as a suspend function of a
 * CoroutineScope, so it can be passed where a launch block is expected; it does not use the scope.
 * collectLatest follows each new state until the caller's coroutine ends.
 */
package app.ui.listeners

import android.view.View
import android.widget.Toast
import androidx.paging.LoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import net.calraria.ui.view.dashboard.MyCardsFragment

/** The cards screen's launch block for [myCardsInit]. */
class MyCardsInitCoroutine(private val fragment: MyCardsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.myCardsInit()
}

suspend fun MyCardsFragment.myCardsInit() {
    coversPagedAdapter.loadStateFlow.collectLatest {
        with(binding) {
            // Only the refresh state is read, so append and prepend loads never show the progress
            // bar.
            when (it.refresh) {
                is LoadState.Loading -> progressBar.visibility =
                    View.VISIBLE
                is LoadState.Error -> {
                    progressBar.visibility =
                        View.GONE
                    refreshLayout.isRefreshing =
                        false
                    Toast.makeText(
                        requireContext(),
                        (it.refresh as LoadState.Error).error.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                    progressBar.visibility =
                        View.GONE
                    refreshLayout.isRefreshing =
                        false
                }
            }
        }
    }
}

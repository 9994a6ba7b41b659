/*
 * Handles a swipe-to-refresh by casting the fragment to the screen that kind names. Kind 2 reloads
 * the selected cover's balances, and kind 3 refreshes the invoices' paged adapter. Any other kind
 * does nothing, and a fragment of the wrong class for its kind throws ClassCastException.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.session.BaseFragment
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment

/**
 * Pull-to-refresh of the benefit screens; kind picks the screen.
 */
class RefreshListener(private val fragment: BaseFragment, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            2 -> {
                // The swipe spinner stays on (setLoading reads isRefreshing) while the balances of
                // the selected cover load again: SchemeBenefitsObserver kind 0 fetches them when
                // the selected covers are re-emitted with the reload flag set.
                val schemeBenefitsFragment = fragment as SchemeBenefitsFragment
                schemeBenefitsFragment.isRefreshing = true
                val viewModel = schemeBenefitsFragment.viewModel
                // Set before the re-emission below, so the observer finds the flag on during that
                // same dispatch.
                viewModel.reloadNeeded.value = true
                // setValue notifies observers even when the new value is the same object, so
                // reassigning the current list is enough to trigger the reload.
                viewModel.selectedCovers.value = viewModel.selectedCovers.value
            }
            // Paging's refresh discards the loaded pages and loads again from a new PagingSource.
            3 -> (fragment as SchemeBenefitsInvoicesFragment).transactionsPagedAdapter.refresh()
        }
    }
}

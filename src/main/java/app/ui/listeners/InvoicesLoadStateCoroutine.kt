/*
 * Suspends until cancelled, handing each adapter load-state update to the collector. Newer updates
 * cancel unfinished handling.
 */
package app.ui.listeners

import kotlinx.coroutines.flow.collectLatest
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment

suspend fun invoicesLoadStateCoroutine(fragment: SchemeBenefitsInvoicesFragment) {
        fragment.transactionsPagedAdapter.loadStateFlow.collectLatest {
            invoicesLoadStateCollector(fragment, it)
        }
}

/*
 * Turns one snapshot of paging load states into the fragment's loading indicator and, on failure,
 * a long toast with the error's message.
 */
package app.ui.listeners

import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment

suspend fun invoicesLoadStateCollector(fragment: SchemeBenefitsInvoicesFragment, loadStates: CombinedLoadStates) {
        // Only the refresh state is checked. NotLoading stops the loading indicator.
        when (loadStates.refresh) {
            is LoadState.Loading -> {
                fragment.setLoading(true)
            }

            is LoadState.Error -> {
                fragment.setLoading(false)
                // A null error message is shown as the text null, since toString on a nullable
                // value yields that.
                Toast.makeText(fragment.requireContext(), (loadStates.refresh as LoadState.Error).error.message.toString(), Toast.LENGTH_LONG).show()
            }

            else -> fragment.setLoading(false)
        }
}

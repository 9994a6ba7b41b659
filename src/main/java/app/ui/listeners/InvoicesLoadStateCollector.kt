package app.ui.listeners

import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment

suspend fun invoicesLoadStateCollector(b: SchemeBenefitsInvoicesFragment, it: CombinedLoadStates) {
        // Only the refresh state is checked. NotLoading stops the loading indicator.
        when (it.refresh) {
            is LoadState.Loading -> {
                b.setLoading(true)
            }

            is LoadState.Error -> {
                b.setLoading(false)
                Toast.makeText(b.requireContext(), (it.refresh as LoadState.Error).error.message.toString(), Toast.LENGTH_LONG).show()
            }

            else -> b.setLoading(false)
        }
}

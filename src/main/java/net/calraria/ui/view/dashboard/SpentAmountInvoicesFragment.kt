/*
 * Lists the billed lines of the selected visit from the shared CoverViewModel in a RecyclerView.
 * The binding is inflated once and reused, while onViewCreated creates a fresh adapter each time.
 * It then registers three observers on selectedVisit and one on selectedBenefit, so that a visit
 * change notifies the adapter, runs FragmentObserver2 and executes pending bindings.
 */
package net.calraria.ui.view.dashboard

import app.adapter.InvoiceLinesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.session.BaseFragment
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentObserver2
import ui.binding.InvoiceBindingBase
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.CoverViewModel

class SpentAmountInvoicesFragment : BaseFragment() {
    lateinit var binding: InvoiceBindingBase

    lateinit var billedItemsListingAdapter: InvoiceLinesAdapter

    private val invoicesViewModel: CoverViewModel by sharedViewModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The guard keeps the first inflated binding, so a recreated view reuses the same root.
        if (!::binding.isInitialized) {
            binding = InvoiceBindingBase.inflate(inflater, container, false)
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made on every view creation, even when the RecyclerView comes from a
        // reused binding, and it is attached before any observer is registered.
        billedItemsListingAdapter = InvoiceLinesAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = billedItemsListingAdapter


        invoicesViewModel.selectedVisit.observe(viewLifecycleOwner) {
            billedItemsListingAdapter.notifyDataSetChanged()
        }
        // The selected visit's billed lines, and its benefit's name as the title.
        invoicesViewModel.selectedVisit.observe(viewLifecycleOwner, FragmentObserver2(this, 7))
        invoicesViewModel.selectedBenefit.observe(viewLifecycleOwner, DashboardObserver(this, 6))

        invoicesViewModel.selectedVisit.observe(viewLifecycleOwner) {
            binding.executePendingBindings()
        }


        // This hands the shared CoverViewModel to the layout's data-binding expressions;
        // executePendingBindings in the observer above applies them at once whenever the selected
        // visit changes.
        binding.viewModel = invoicesViewModel
    }
}

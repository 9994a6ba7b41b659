/*
 * Shows scheme benefits as a two-column grid of benefit buttons above a paged list of spent
 * invoices, both fed by the activity-shared CoverViewModel. onCreate sets the platform move
 * transition as this fragment's enter and exit animation, and onCreateView builds the view binding
 * once and reuses it afterwards. Each onViewCreated creates new adapters, attaches them to the two
 * RecyclerViews, and registers pull-to-refresh, LiveData observers and a paging load-state
 * listener. It also launches a coroutine for invoice load states, and setLoading lets that other
 * code drive the pull-to-refresh spinner.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.TransitionInflater
import androidx.viewbinding.ViewBindings
import app.adapter.BenefitAdapter
import app.adapter.SpentInvoicesAdapter
import app.adapter.LoadStateAdapter
import app.covers.viewmodel.CoverViewModel
import app.refresh.RefreshListener
import app.session.BaseFragment
import app.ui.listeners.BenefitSelectionListener
import app.ui.listeners.BenefitsStateUpdater
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentObserver
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.invoicesLoadStateCoroutine
import app.ui.listeners.SwitchObserver
import app.ui.listeners.TransactionsRefreshAction
import app.ui.listeners.TransactionsReloadAction
import app.ui.listeners.VisitSelectionListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.launch
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.binding.SchemeBenefitsInvoicesBinding

class SchemeBenefitsInvoicesFragment : BaseFragment() {

    /**
     * Set only inside the first onCreateView and reused afterwards; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SchemeBenefitsInvoicesBinding
    /**
     * Created again on each onViewCreated; the load-state listener and the coroutine there are
     * attached to the adapter current at that time.
     */
    lateinit var transactionsPagedAdapter: SpentInvoicesAdapter
    lateinit var benefitButtonsAdapter: BenefitAdapter

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the balances, selected benefit
     * and loading state match those seen by other fragments there.
     */
    val viewModel: CoverViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One inflated move Transition object serves as both the enter and the exit transition.
        TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
            .apply {
                enterTransition = this
                exitTransition = this
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and bound only on the first call; later calls return the same
        // root view.
        if (!this::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_scheme_benefits_invoices, container, false)
            // Each required child is looked up in turn; the last id tried names the missing view.
            var missingId = R.id.benefitsRecyclerView
            // Returns null at the first missing child, leaving missingId on the id that failed.
            val inflated = run bind@{
                val benefitsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.benefitsRecyclerView)
                    ?: return@bind null
                missingId = R.id.grpInvoice
                val grpInvoice = ViewBindings.findChildViewById<Group>(view, R.id.grpInvoice)
                    ?: return@bind null
                missingId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    ?: return@bind null
                missingId = R.id.invoiceRecyclerView
                val invoiceRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.invoiceRecyclerView)
                    ?: return@bind null
                missingId = R.id.progress
                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    ?: return@bind null
                missingId = R.id.progress_bar
                val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_bar)
                    ?: return@bind null
                // The layout root must be a SwipeRefreshLayout or this cast throws; it fills both
                // the root and swipeRefresh slots of the binding.
                val swipeRefresh = view as SwipeRefreshLayout
                missingId = R.id.tvMedicalSpend
                val tvMedicalSpend = ViewBindings.findChildViewById<TextView>(view, R.id.tvMedicalSpend)
                    ?: return@bind null
                missingId = R.id.tvNoMedicalSpend
                val tvNoMedicalSpend = ViewBindings.findChildViewById<TextView>(view, R.id.tvNoMedicalSpend)
                    ?: return@bind null
                missingId = R.id.tvProgressPercentage
                val tvProgressPercentage = ViewBindings.findChildViewById<TextView>(view, R.id.tvProgressPercentage)
                    ?: return@bind null
                missingId = R.id.tvSeeYourSpend
                val tvSeeYourSpend = ViewBindings.findChildViewById<TextView>(view, R.id.tvSeeYourSpend)
                    ?: return@bind null
                missingId = R.id.tvSpentInvoices
                val tvSpentInvoices = ViewBindings.findChildViewById<TextView>(view, R.id.tvSpentInvoices)
                    ?: return@bind null
                SchemeBenefitsInvoicesBinding(
                    swipeRefresh, benefitsRecyclerView, grpInvoice, guideline, invoiceRecyclerView,
                    progress, progressBar, swipeRefresh, tvMedicalSpend, tvNoMedicalSpend, tvProgressPercentage,
                    tvSeeYourSpend, tvSpentInvoices
                )
            }
            // Example: if tvProgressPercentage is absent, missingId was last set to
            // R.id.tvProgressPercentage, and the exception names that resource.
            binding = inflated ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.scheme_benefits)

        benefitButtonsAdapter = BenefitAdapter(requireContext(), BenefitSelectionListener(this))
        // Two columns, so the benefit buttons are laid out in rows of two; setHasFixedSize below
        // tells RecyclerView that adapter changes do not change its own size.
        binding.benefitsRecyclerView.layoutManager =  GridLayoutManager(requireContext(), 2)
        binding.benefitsRecyclerView.adapter = benefitButtonsAdapter
        binding.benefitsRecyclerView.setHasFixedSize(true)

        transactionsPagedAdapter = SpentInvoicesAdapter(VisitSelectionListener(this))
        binding.invoiceRecyclerView.layoutManager = LinearLayoutManager(context)
        // The paging adapter is wrapped in a ConcatAdapter with one load-state row before the
        // items and one after, each given a different retry action.
        binding.invoiceRecyclerView.adapter = transactionsPagedAdapter.withLoadStateHeaderAndFooter(
            LoadStateAdapter(TransactionsRefreshAction(this)),
            LoadStateAdapter(TransactionsReloadAction(this))
        )
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this, 3))

        // Observers use viewLifecycleOwner, so they stop with this view and are registered again
        // for the next one.
        viewModel.isLoading.observe(viewLifecycleOwner, DashboardObserver(this, 5))
        viewModel.errorMessage.observe(viewLifecycleOwner, FragmentObserver2(this, 6))
        viewModel.balances.observe(viewLifecycleOwner, SwitchObserver(this, 2))
        viewModel.selectedBenefit.observe(viewLifecycleOwner, FragmentObserver(this, 3))

        // Registered after the adapter is attached, and called each time its refresh, prepend or
        // append load state changes.
        transactionsPagedAdapter.addLoadStateListener(BenefitsStateUpdater(this))

        // Launched on the fragment's lifecycleScope rather than the view's, so it runs until the
        // fragment itself is destroyed.
        lifecycleScope.launch { invoicesLoadStateCoroutine(this@SchemeBenefitsInvoicesFragment) }
    }

    /**
     * The swipe spinner simply follows the flag: true shows it, false hides it; no other loading
     * indicator is touched here.
     */
    fun setLoading(isRefreshing: Boolean) {
        if (isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
    }
}

/*
 * Shows the scheme-benefits screen by inflating its layout once into a binding, then attaching
 * click, pull-to-refresh and LiveData observers from activity-shared view models. Both
 * CoverViewModel and BenefitsViewModel come from Koin's sharedViewModel, so this fragment uses the
 * same instances as other fragments of the host activity. The binding outlives view re-creation,
 * but onViewCreated registers listeners and observers again for each new view. setLoading chooses
 * between the pull-to-refresh spinner and a separate loading indicator, and navigateToAuthenticate
 * opens the authentication screen with a shared-element transition.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.ActionClickListener
import app.adapter.BenefitsAdapter
import app.adapter.CoverDataAdapter
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.refresh.RefreshListener
import app.session.BaseFragment
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentObserver
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.SchemeBenefitsObserver
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.binding.SchemeBenefitsBinding
import ui.common.LoadingIndicatorBinding

class SchemeBenefitsFragment : BaseFragment() {

    /**
     * Set only inside the first onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : SchemeBenefitsBinding
    lateinit var cardAdapter : CoverDataAdapter
    lateinit var benefitsAdapter : BenefitsAdapter
    /**
     * Read by setLoading to pick which spinner to show; it starts false, so a load begins with the
     * full loading indicator.
     */
    var isRefreshing = false

    val benefitsViewModel: BenefitsViewModel by sharedViewModel()

    val viewModel: CoverViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and bound only on the first call; later calls return the root
        // view kept from that first binding.
        if (!this::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_scheme_benefits, container, false)
            // Each required child is looked up in turn; the last id tried names the missing view.
            var missingId = R.id.benefitsRecyclerView
            // The labelled run block returns null at the first failed lookup, so the later lookups
            // are skipped and missingId still holds the failing id.
            val inflated = run bind@{
                val benefitsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.benefitsRecyclerView)
                    ?: return@bind null
                missingId = R.id.cardRecyclerView
                val cardRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.cardRecyclerView)
                    ?: return@bind null
                missingId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline)
                    ?: return@bind null
                missingId = R.id.ivMed
                val ivMed = ViewBindings.findChildViewById<ImageView>(view, R.id.ivMed)
                    ?: return@bind null
                missingId = R.id.loading
                val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loading)
                    ?: return@bind null
                // Wraps the included loading layout so setLoading can reach its loadingIndicator
                // view.
                val loading = LoadingIndicatorBinding.bind(loadingView)
                // The layout root must be a SwipeRefreshLayout, or this cast throws
                // ClassCastException; the same object is passed to the binding as both its root
                // and its swipeRefresh field.
                val swipeRefresh = view as SwipeRefreshLayout
                missingId = R.id.tvBenefitsLinked
                val tvBenefitsLinked = ViewBindings.findChildViewById<TextView>(view, R.id.tvBenefitsLinked)
                    ?: return@bind null
                missingId = R.id.tvSchemeBenefits
                val tvSchemeBenefits = ViewBindings.findChildViewById<TextView>(view, R.id.tvSchemeBenefits)
                    ?: return@bind null
                missingId = R.id.tvValidUntil
                val tvValidUntil = ViewBindings.findChildViewById<TextView>(view, R.id.tvValidUntil)
                    ?: return@bind null
                missingId = R.id.tvValidUntilMonthYear
                val tvValidUntilMonthYear = ViewBindings.findChildViewById<TextView>(view, R.id.tvValidUntilMonthYear)
                    ?: return@bind null
                missingId = R.id.tvValidity
                val tvValidity = ViewBindings.findChildViewById<TextView>(view, R.id.tvValidity)
                    ?: return@bind null
                SchemeBenefitsBinding(
                    swipeRefresh, benefitsRecyclerView, cardRecyclerView, guideline, ivMed, loading,
                    swipeRefresh, tvBenefitsLinked, tvSchemeBenefits, tvValidUntil, tvValidUntilMonthYear, tvValidity
                )
            }
            // Example: if the guideline is absent, missingId was last set to R.id.guideline, so
            // the message names that resource.
            binding = inflated ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return binding.root
    }

    /**
     * Runs for every new view; observers are bound to viewLifecycleOwner, so they are removed when
     * the view is destroyed and added again here for the next one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.benefits)
        binding.ivMed.setOnClickListener(ActionClickListener(this, 2))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this, 2))
        viewModel.selectedCovers.observe(viewLifecycleOwner, DashboardObserver(this, 4))
        viewModel.isLoading.observe(viewLifecycleOwner, FragmentObserver2(this, 5))
        viewModel.errorMessage.observe(viewLifecycleOwner, SchemeBenefitsObserver(this, 1))
        viewModel.balances.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        // selectedCovers gets a second observer here, and both observers receive each value it
        // emits.
        viewModel.selectedCovers.observe(viewLifecycleOwner, SchemeBenefitsObserver(this, 0))
    }


    /**
     * Three cases: loading with isRefreshing false stops the swipe spinner and shows the loading
     * indicator; loading with isRefreshing true shows the swipe spinner and hides the indicator;
     * not loading hides both.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            if (!isRefreshing) {
                binding.swipeRefresh.isRefreshing = false
                binding.loading.loadingIndicator.visibility = View.VISIBLE
                return
            }
            binding.swipeRefresh.isRefreshing = isRefreshing
        } else {
            binding.swipeRefresh.isRefreshing = false
        }
        binding.loading.loadingIndicator.visibility = View.GONE
    }

    /**
     * Passes no arguments and no NavOptions; the extras map ivMed to the transition name
     * "iv_avatar" so the destination can animate it as a shared element.
     */
    fun navigateToAuthenticate() {
        findNavController().navigate(
            R.id.action_schemeBenefitsFragment_to_authenticateFragment,
            null,
            null,
            FragmentNavigator.Extras.Builder().addSharedElement(binding.ivMed, "iv_avatar").build()
        )
    }
}

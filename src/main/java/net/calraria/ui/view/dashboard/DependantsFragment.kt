/*
 * Shows a pull-to-refresh list of family members and keeps the same view binding when the view is
 * recreated. A load starts either from onViewCreated or from a swipe. Each load clears the family
 * request and checks whether the shared cover type is a link card. It then removes the previous
 * load's observer and registers a new DependantsListObserver on selectedCovers. setLoadingState
 * chooses between the swipe spinner and the centered loading indicator, using the isRefreshing
 * flag that the swipe listener sets.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FamilyMembersAdapter
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.session.BaseFragment
import app.ui.listeners.DependantsListObserver
import app.ui.listeners.SwitchObserver
import androidx.viewbinding.ViewBindings
import id.BeneficiaryCoverType
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.common.LoadingIndicatorBinding
import ui.binding.DependantsBinding

class DependantsFragment : BaseFragment() {

    lateinit var binding: DependantsBinding

    // Both view models are owned by the activity, so they are shared with the other screens
    private val cardViewModel: BenefitsViewModel by sharedViewModel()
    val familyViewModel: CoverViewModel by sharedViewModel()


    var adapter: FamilyMembersAdapter? = null

    var isRefreshing = false
    private var familyObserver: DependantsListObserver? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built only on the first call. Later calls return the same root view
        // instead of inflating again.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_dependants, container, false)
            // Looks up each required child view, failing with its resource name when absent
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val llTop = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTop) ?: throw missingView(R.id.llTop)
            val loadingView = ViewBindings.findChildViewById<View>(view, R.id.loading) ?: throw missingView(R.id.loading)
            val loading = LoadingIndicatorBinding.bind(loadingView)
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: throw missingView(R.id.recyclerView)
            // The layout root is the SwipeRefreshLayout itself, so it is passed to the binding as
            // both root and refreshLayout. A layout with any other root type fails here with a
            // ClassCastException.
            val refreshLayout = view as SwipeRefreshLayout
            val tvNarration = ViewBindings.findChildViewById<TextView>(view, R.id.tvNarration) ?: throw missingView(R.id.tvNarration)
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) ?: throw missingView(R.id.tvTitle)
            binding = DependantsBinding(refreshLayout, llTop, loading, recyclerView, refreshLayout, tvNarration, tvTitle)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        (requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.title = getString(R.string.dependants)
        }


        binding.refreshLayout.setOnRefreshListener {
            // Set before loading so that setLoadingState shows the swipe spinner rather than the
            // centered indicator.
            isRefreshing = true
            loadFamily()
        }

        familyViewModel.selectedCovers.observe(viewLifecycleOwner, SwitchObserver(this@DependantsFragment, 0))

        loadFamily()
    }


    fun loadFamily() {
        familyViewModel.familyRequest.value = null
        // Read once per load and fixed into the new observer. A later change of cover type takes
        // effect only on the next loadFamily.
        val isLinkCard = cardViewModel.coverType.value == BeneficiaryCoverType.LINK_CARD

        // The previous load's observer goes, so one emission runs one load.
        familyObserver?.let { familyViewModel.selectedCovers.removeObserver(it) }
        // Registration waits until the fragment is at least started. LiveData then hands the new
        // observer the latest value, if one was set, once its owner is active.
        lifecycleScope.launchWhenStarted {
            familyViewModel.selectedCovers.observe(viewLifecycleOwner, DependantsListObserver(this@DependantsFragment, isLinkCard).also { familyObserver = it })
        }
    }

    /**
     * Example: with state true during a swipe load, the swipe spinner stays on and the indicator
     * is hidden. With state true on a first load, the indicator shows and the spinner is off. With
     * state false, both are hidden.
     */
    fun setLoadingState(state: Boolean) {
        if (state) {
            if (!isRefreshing) {
                binding.refreshLayout.isRefreshing = false

                binding.loading.indicator.visibility =
                    View.VISIBLE


            } else {
                binding.refreshLayout.isRefreshing = isRefreshing
                binding.loading.indicator.visibility =
                    View.GONE
            }
        } else {
            // The pull (if any) is over with this load.
            isRefreshing = false
            binding.refreshLayout.isRefreshing = false
            binding.loading.indicator.visibility = View.GONE
        }
    }
}

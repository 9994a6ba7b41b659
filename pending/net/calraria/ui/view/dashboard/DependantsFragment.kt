package net.calraria.ui.view.dashboard

import a8.k
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.FamilyMembersAdapter
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.session.BaseFragment
import app.ui.listeners.DependantsListObserver
import app.ui.listeners.SwitchObserver
import com.google.android.material.progressindicator.CircularProgressIndicator
import d1.LoadingIndicatorBinding
import fc.d_2
import g4.e_2
import h.v_2
import id.BeneficiaryCoverType
import ie.a_2
import net.calraria.R
import ui.binding.DependantsBinding

class DependantsFragment : BaseFragment() {

    private lateinit var binding: DependantsBinding

    // Both view models are owned by the activity, so they are shared with the other screens
    private val cardViewModel: BenefitsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer = { a_2(requireActivity().viewModelStore, requireActivity()) }
        e_2.p(this, null, null, ownerProducer, BenefitsViewModel::class, null) as BenefitsViewModel
    }
    val familyViewModel: CoverViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer = { a_2(requireActivity().viewModelStore, requireActivity()) }
        e_2.p(this, null, null, ownerProducer, CoverViewModel::class, null) as CoverViewModel
    }


    private var adapter: FamilyMembersAdapter? = null

    var isRefreshing = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is built once per fragment instance and reused, so a recreated view gets the
        // same hierarchy back and keeps its scroll position and adapter.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_dependants, container, false)
            // Looks up each required child view, failing with its resource name when absent
            fun missingView(id: Int) =
                NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val llTop = k.d<LinearLayout>(view, R.id.llTop) ?: throw missingView(R.id.llTop)
            val loadingView = k.d<View>(view, R.id.loading) ?: throw missingView(R.id.loading)
            val loading = LoadingIndicatorBinding.bind(loadingView)
            val recyclerView = k.d<RecyclerView>(view, R.id.recyclerView) ?: throw missingView(R.id.recyclerView)
            // The layout root must be a SwipeRefreshLayout or this cast throws; it is passed twice
            // because it serves as both the root and the refresh control.
            val refreshLayout = view as SwipeRefreshLayout
            val tvNarration = k.d<TextView>(view, R.id.tvNarration) ?: throw missingView(R.id.tvNarration)
            val tvTitle = k.d<TextView>(view, R.id.tvTitle) ?: throw missingView(R.id.tvTitle)
            binding = DependantsBinding(refreshLayout, llTop, loading, recyclerView, refreshLayout, tvNarration, tvTitle)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (requireActivity() as h.h_2).u()?.e()
        (requireActivity() as h.h_2).u()?.let {
            (it as v_2).e.setTitle(getString(R.string.dependants))
        }


        // A pull-to-refresh runs the same load as the first display.
        binding.refreshLayout.setOnRefreshListener {
            loadFamily()
        }

        familyViewModel.familyState.observe(viewLifecycleOwner, SwitchObserver(this@DependantsFragment, 0))

        loadFamily()
    }


    fun loadFamily() {
        familyViewModel.familyRequest.j(null)
        // The cover type is read once per load, so a later change only takes effect on the next
        // load.
        val isLinkCard = cardViewModel.coverType.value == BeneficiaryCoverType.LINK_CARD

        d_2.f(this).j {
            familyViewModel.familyState.observe(viewLifecycleOwner, DependantsListObserver(this@DependantsFragment, isLinkCard))
        }
    }

    /**
     * At most one spinner is shown at a time. While loading, a user pull shows the swipe spinner
     * and hides the centred indicator; any other load does the reverse. When loading ends, both
     * are hidden.
     */
    fun setLoadingState(state: Boolean) {
        if (state) {
            if (!isRefreshing) {
                binding.refreshLayout.isRefreshing = false

                (binding.loading.indicator as CircularProgressIndicator).visibility =
                    View.VISIBLE


            } else {
                // isRefreshing is true on this branch, so this keeps the swipe spinner showing.
                binding.refreshLayout.isRefreshing = isRefreshing
                (binding.loading.indicator as CircularProgressIndicator).visibility =
                    View.GONE
            }
        } else {
            binding.refreshLayout.isRefreshing = false
            (binding.loading.indicator as CircularProgressIndicator).visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

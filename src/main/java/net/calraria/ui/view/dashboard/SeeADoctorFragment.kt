/*
 * Shows the see-a-doctor screen. It builds its view binding by hand once and returns the same root
 * on later view creations, then wires the continue button, swipe-to-refresh and LiveData observers
 * on the shared CoverViewModel. loadFamily runs from onViewCreated and again on every swipe. Each
 * run clears selectedBeneficiary and, once the fragment is started, re-registers the beneficiaries
 * observer and swaps the selectedCovers dispatcher so that refreshes do not stack observers. Any
 * emission of beneficiaries ends loading through setLoading(false), which stops the swipe spinner
 * and hides the progress indicator.
 */
package net.calraria.ui.view.dashboard

import app.adapter.FamilyMembersAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import com.google.android.material.button.MaterialButton
import databinding.FragmentSeeADoctorBinding
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.SwitchObserver
import app.ui.listeners.ViewClickHandler
import ui.common.LoadingIndicatorBinding

class SeeADoctorFragment : BaseFragment() {
    /**
     * Assigned once in onCreateView and kept across later view creations, so every onCreateView
     * hands back the same hierarchy; onViewCreated and setLoading assume it is already
     * initialised.
     */
    lateinit var binding: FragmentSeeADoctorBinding

    /**
     * Starts false and is only read by setLoading, where it decides between the swipe spinner and
     * the progress indicator.
     */
    private var isRefreshing: Boolean = false

    /**
     * sharedViewModel scopes both view models to the hosting activity through Koin, so their
     * LiveData state is shared with other fragments of that activity.
     */
    private val benefitsViewModel: BenefitsViewModel by sharedViewModel()
    val doctorViewModel: CoverViewModel by sharedViewModel()

    lateinit var familyAdapter: FamilyMembersAdapter

    init {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The guard stops a second onCreateView from inflating a new layout; the root built the
        // first time is returned instead.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_see_a_doctor, container, false)
            // id tracks the child being looked up, so a missing view can be reported by name
            var id = R.id.btnContinue
            // run yields null at the first missing child, leaving id on that child's resource so
            // the exception below names it; for example, if tvSelectQuiz is absent, id equals
            // R.id.tvSelectQuiz when run ends.
            val newBinding = run {
                val btnContinue =
                    ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run null
                id = R.id.llTop
                val llTop = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
                id = R.id.loading
                val loadingView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
                val loadingBinding = LoadingIndicatorBinding.bind(loadingView)
                id = R.id.recyclerView
                val recyclerView =
                    ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run null
                // The inflated root itself must be a SwipeRefreshLayout, or this cast throws
                // ClassCastException; the same object fills both the root slot and the
                // swipeRefreshLayout slot of the binding.
                val swipeRefreshLayout = view as SwipeRefreshLayout
                id = R.id.tvNarration
                val tvNarration = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
                id = R.id.tvSelectQuiz
                val tvSelectQuiz = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
                id = R.id.tvSelectTitle
                val tvSelectTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
                id = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
                FragmentSeeADoctorBinding(
                    swipeRefreshLayout, btnContinue, llTop, loadingBinding, recyclerView,
                    swipeRefreshLayout, tvNarration, tvSelectQuiz, tvSelectTitle, tvTitle
                )
            }
            binding = newBinding
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.show()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.see_a_doctor)

        // actions
        binding.btnContinue.setOnClickListener {
            ViewClickHandler(this, 4).onClick(it)
        }

        // Each pull calls loadFamily again, which replaces its observers rather than adding new
        // ones.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadFamily()
        }
        // The emitted value is ignored, so any update of beneficiaries ends loading; the first
        // loadFamily run removes this observer and registers an equivalent one.
        doctorViewModel.beneficiaries.observe(viewLifecycleOwner) {
            setLoading(false)
        }
        // The member number of the chosen cover (SwitchObserver kind 3).
        doctorViewModel.selectedCovers.observe(viewLifecycleOwner, SwitchObserver(this, 3))

        // The first load is started after the observers above are attached, and its coroutine body
        // waits until the fragment is started.
        loadFamily()
    }

    /** The family loader (ObserverDispatcher kind 4), registered once per load and replaced on a refresh. */
    private var familyObserver: ObserverDispatcher? = null

    private fun loadFamily() {
        // The selected beneficiary is reset before the observers are re-registered, on every load
        // including refreshes.
        doctorViewModel.selectedBeneficiary.value = null
        // launchWhenStarted suspends the block until the fragment's lifecycle is at least STARTED,
        // so a load requested while stopped takes effect on return.
        lifecycleScope.launchWhenStarted {
            // removeObservers drops every beneficiaries observer owned by viewLifecycleOwner,
            // including the one from onViewCreated, so only the one added next remains.
            doctorViewModel.beneficiaries.removeObservers(viewLifecycleOwner) // one, not one more per refresh
            doctorViewModel.beneficiaries.observe(viewLifecycleOwner) {
                setLoading(false)
            }
            // Only the previous dispatcher is removed; the SwitchObserver added in onViewCreated
            // stays attached to selectedCovers.
            familyObserver?.let { doctorViewModel.selectedCovers.removeObserver(it) }
            familyObserver = ObserverDispatcher(this@SeeADoctorFragment, 4)
            // The !! holds because familyObserver was assigned on the line above within the same
            // coroutine.
            doctorViewModel.selectedCovers.observe(viewLifecycleOwner, familyObserver!!)
        }
    }

    // The progress indicator is shown only when no swipe refresh is in progress
    fun setLoading(state: Boolean) {
        // The three cases are as follows: true with isRefreshing false stops the spinner and shows
        // the indicator; true with isRefreshing true keeps the spinner running and hides the
        // indicator; false stops the spinner and hides the indicator.
        if (state) {
            // With isRefreshing false, the swipe spinner is stopped and the progress indicator shown
            // instead.
            if (!isRefreshing) {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.loading.progressIndicator.visibility = View.VISIBLE
                // Returning here skips the GONE below, which would otherwise undo the VISIBLE just
                // set.
                return
            }
            // With isRefreshing true, the swipe spinner stays on and the indicator is hidden below.
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.loading.progressIndicator.visibility = View.GONE
    }
}

/*
 * Shows the signed-in user's covers as a paged list with a load-state header and footer and
 * swipe-to-refresh. onCreateView inflates and binds the layout once and reuses it, naming the
 * first missing view if a lookup fails. onViewCreated observes the cover type in the
 * activity-shared BenefitsViewModel and builds the paged adapter from that type's current value.
 * It also connects the refresh gesture to adapter.refresh and launches two coroutines on the
 * view's lifecycle scope, one gated on CREATED and one on STARTED.
 */
package net.calraria.ui.view.dashboard

import app.adapter.CoverListAdapter
import app.adapter.LoadStateAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.session.BaseFragment
import ui.binding.ProgressListBinding
import com.google.android.material.button.MaterialButton
import app.ui.listeners.CoversRefreshAction
import app.ui.listeners.CoversReloadAction
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.MyCardsCoverListener
import app.ui.listeners.MyCardsInitCoroutine
import app.ui.listeners.MyCardsLoadCoversCoroutine
import app.ui.listeners.NoOpStateHandler
import id.BeneficiaryCoverType
import net.calraria.R
import net.calraria.data.db.entity.User
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.covers.viewmodel.LoginViewModel
import androidx.viewbinding.ViewBindings

/**
 * Shows the user's covers in a paged list
 */
class MyCardsFragment : BaseFragment() {


    /**
     * Kept after the view is destroyed, so later onCreateView calls return the same root instead
     * of inflating again.
     */
    lateinit var binding: ProgressListBinding
    /**
     * All three view models come from Koin's sharedViewModel, so each belongs to the host activity
     * and is shared with its other fragments.
     */
    private val cardsViewModel: BenefitsViewModel by sharedViewModel()
    val dependantsViewModel: CoverViewModel by sharedViewModel()
    lateinit var coversPagedAdapter: CoverListAdapter
    val loginViewModel: LoginViewModel by sharedViewModel()
    @JvmField
    var cardType: BeneficiaryCoverType? = null
    /** The signed-in member whose covers are listed. */
    lateinit var user: User

    /**
     * Inflates the layout once and reuses it when the view is created again
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_my_cards, container, false)
            // Id of the view being looked up, reported if it is missing
            var missingId = R.id.btnAddCard
            // missingId is set before each lookup and the nested checks stop at the first null, so
            // it names the first required view that was not found.
            val addCardButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnAddCard)
            if (addCardButton != null) {
                missingId = R.id.dependantsRecyclerView
                val dependantsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.dependantsRecyclerView)
                if (dependantsList != null) {
                    missingId = R.id.llCardHospitals
                    val cardHospitals = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llCardHospitals)
                    if (cardHospitals != null) {
                        missingId = R.id.llTop
                        val top = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTop)
                        if (top != null) {
                            missingId = R.id.loginLogo
                            val loginLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.loginLogo)
                            if (loginLogo != null) {
                                missingId = R.id.memberRecyclerView
                                val memberList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.memberRecyclerView)
                                if (memberList != null) {
                                    missingId = R.id.progress
                                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                                    if (progress != null) {
                                        // The inflated root itself is the refresh layout; this
                                        // cast throws if the layout's root is of another type.
                                        val refreshLayout = view as SwipeRefreshLayout
                                        missingId = R.id.tvCardYouChoose
                                        val cardYouChoose = ViewBindings.findChildViewById<TextView>(view, R.id.tvCardYouChoose)
                                        if (cardYouChoose != null) {
                                            missingId = R.id.tvMyCards
                                            val myCards = ViewBindings.findChildViewById<TextView>(view, R.id.tvMyCards)
                                            if (myCards != null) {
                                                missingId = R.id.tvSelectCard
                                                val selectCard = ViewBindings.findChildViewById<TextView>(view, R.id.tvSelectCard)
                                                if (selectCard != null) {
                                                    // refreshLayout is passed twice, as the first and
                                                    // ninth arguments, so both of those binding slots
                                                    // hold the same root view.
                                                    binding = ProgressListBinding(
                                                        refreshLayout, addCardButton, dependantsList,
                                                        cardHospitals, top, loginLogo, memberList, progress,
                                                        refreshLayout, cardYouChoose, myCards, selectCard
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached with binding still uninitialized only when a lookup failed; the message
            // carries that view's resource name.
            if (!::binding.isInitialized) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
        return binding.refreshLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()

        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.covers)

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again on the next onViewCreated.
        cardsViewModel.coverType.observe(viewLifecycleOwner, FragmentObserver2(this, 2))
        binding.actionButton.setOnClickListener(FragmentClickListener(this, 2))

        // Initialize the adapter and RecyclerView
        coversPagedAdapter = CoverListAdapter(cardsViewModel.coverType.value, MyCardsCoverListener(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // withLoadStateHeaderAndFooter wraps the paged adapter in a ConcatAdapter: the header
        // shows the prepend load state and the footer the append load state, each with its own
        // action object.
        binding.recyclerView.adapter = coversPagedAdapter.withLoadStateHeaderAndFooter(
            LoadStateAdapter(CoversRefreshAction(this)),
            LoadStateAdapter(CoversReloadAction(this))
        )

        coversPagedAdapter.addLoadStateListener(NoOpStateHandler.INSTANCE)
        // The block runs only while the lifecycle is at least CREATED and suspends below that. It
        // is launched on the view's scope, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated(MyCardsInitCoroutine(this))

        // The pull gesture goes to the paging adapter's refresh, which reloads the data from the
        // start instead of appending pages.
        binding.secondRefreshLayout.setOnRefreshListener {
            coversPagedAdapter.refresh()
        }

        // This block waits until the view lifecycle is at least STARTED, suspends whenever it
        // falls below that, and ends with the view's scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(MyCardsLoadCoversCoroutine(this))
    }
}

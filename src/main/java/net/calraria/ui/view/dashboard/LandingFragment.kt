/*
 * Builds the landing dashboard screen: a menu list, a pull-to-refresh reload of the user's covers,
 * and two background jobs tied to the view. onCreateView inflates the layout only once and keeps
 * the binding, so a later view recreation reuses the same root view. onViewCreated then creates a
 * fresh menu adapter, diffs six fixed menu entries into it, wires click and refresh listeners, and
 * launches the jobs. showUser stores the user that the refresh listener reads. Until showUser has
 * been called, a refresh reloads nothing.
 */
package net.calraria.ui.view.dashboard

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.DashboardMenuAdapter
import app.adapter.ListDiffCallback
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.covers.viewmodel.GetAllUsersJob
import app.covers.viewmodel.loadCovers
import app.covers.viewmodel.LoginViewModel
import app.session.BaseFragment
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.LandingInitObserversJob
import app.ui.listeners.LandingNavigationListener
import app.ui.model.MainMenu
import id.BeneficiaryCoverType
import kotlinx.coroutines.launch
import net.calraria.R
import net.calraria.data.db.entity.User
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.binding.ListRefreshBinding

class LandingFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated, which builds a new adapter each time. The diff there therefore
     * reads items from that new adapter, not from one created for an earlier view.
     */
    private lateinit var menuAdapter: DashboardMenuAdapter

    /**
     * Koin's sharedViewModel scopes these three models to the host activity, so other fragments of
     * that activity get the same instances.
     */
    val viewModel by sharedViewModel<BenefitsViewModel>()
    val dashboardModel by sharedViewModel<CoverViewModel>()
    val loginViewModel by sharedViewModel<LoginViewModel>()
    /**
     * Outlives the view. Once set, onCreateView skips inflation and returns this binding's root
     * again.
     */
    lateinit var binding: ListRefreshBinding

    /** The signed-in user the landing header greets (LandingStateCollector). */
    var user: User? = null

    /**
     * Keeping the user here lets the swipe-refresh listener reload covers for the same phone
     * number later.
     */
    fun showUser(user: User) {
        this.user = user
        // The menu tells a member with no covers (the empty state) from the covers loaded here.
        dashboardModel.loadCovers(user.phoneNumber)
    }

    /**
     * When the binding already exists, inflater and container go unused. Inflation passes
     * attachToRoot false, so the container attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!(::binding.isInitialized)) {
            val view = inflater.inflate(R.layout.fragment_landing, container, false)
            // Every bound view has to be present in the inflated layout
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

            // Each lookup searches under the inflated root by ID. A null result throws with the
            // resource name, for example one naming clMore if that view is absent.
            val clMore = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clMore) ?: missingView(R.id.clMore)
            val cvIntro = ViewBindings.findChildViewById<CardView>(view, R.id.cvIntro) ?: missingView(R.id.cvIntro)
            val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, R.id.ivAvatar) ?: missingView(R.id.ivAvatar)
            val ivCardImage =
                ViewBindings.findChildViewById<ImageView>(view, R.id.ivCardImage) ?: missingView(R.id.ivCardImage)
            val recyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: missingView(R.id.recyclerView)
            // The layout's root itself must be a SwipeRefreshLayout, or this cast throws
            // ClassCastException.
            val swipeRefreshLayout = view as SwipeRefreshLayout
            val tvDayQuiz = ViewBindings.findChildViewById<TextView>(view, R.id.tvDayQuiz) ?: missingView(R.id.tvDayQuiz)
            val tvGreetings =
                ViewBindings.findChildViewById<TextView>(view, R.id.tvGreetings) ?: missingView(R.id.tvGreetings)
            val tvSeeMoreCards =
                ViewBindings.findChildViewById<TextView>(view, R.id.tvSeeMoreCards) ?: missingView(R.id.tvSeeMoreCards)
            val tvTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tvTwo) ?: missingView(R.id.tvTwo)
            // Arguments are positional and must follow the ListRefreshBinding constructor order.
            // The refresh layout fills both the root slot and a later slot.
            binding = ListRefreshBinding(
                swipeRefreshLayout,
                clMore,
                cvIntro,
                ivAvatar,
                ivCardImage,
                recyclerView,
                swipeRefreshLayout,
                tvDayQuiz,
                tvSeeMoreCards,
                tvGreetings,
                tvTwo
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This requires the host to be an AppCompatActivity. supportActionBar can be null, which
        // the safe call allows for.
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.hide()

        val navigationListener = LandingNavigationListener(this)
        menuAdapter = DashboardMenuAdapter(requireContext(), navigationListener)

        with(binding) {
            // With no orientation given, LinearLayoutManager lays the menu out vertically.
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter = menuAdapter
            // This tells the RecyclerView that adapter changes will not alter its own size, so it
            // can skip re-measuring on updates.
            recyclerView.setHasFixedSize(true)

            val mainMenuList = mutableListOf<MainMenu>()
            // getDrawable with a null theme loads each icon without applying the current theme.
            val benefits = MainMenu(
                resources.getDrawable(R.drawable.ic_benefits_icon, null),
                getString(R.string.my_benefits),
                getString(R.string.see_your_medical_spending),
                BeneficiaryCoverType.BENEFITS
            )
            val seeDoctor = MainMenu(
                resources.getDrawable(R.drawable.ic_see_the_doctor, null),
                getString(R.string.see_the_doctor),
                getString(R.string.start_a_visit_to_get_treated),
                BeneficiaryCoverType.SEE_DOCTOR
            )
            val nearbyHospitals = MainMenu(
                resources.getDrawable(R.drawable.ic_nearby_hospitals, null),
                getString(R.string.nearby_hospitals),
                getString(R.string.locate_hospitals_close_to_me),
                BeneficiaryCoverType.NEARBY_HOSPITALS
            )

            val healthCheck = MainMenu(
                resources.getDrawable(R.drawable.icon_pulse, null),
                getString(R.string.bmi_calculator),
                getString(R.string.bmi_index_and_status),
                BeneficiaryCoverType.HEALTH_CHECK
            )

            val linkCard = MainMenu(
                resources.getDrawable(R.drawable.icon_add_link, null),
                getString(R.string.link_card),
                getString(R.string.link_your_dependants_card_to_their_cellphone_nfor_easier_access_to_health_care),
                BeneficiaryCoverType.LINK_CARD
            )

            val bookAppointment = MainMenu(
                resources.getDrawable(R.drawable.icon_appointment, null),
                getString(R.string.book_appointment),
                getString(R.string.proceed_booking_appointment_desc),
                BeneficiaryCoverType.BOOK_APPOINTMENT
            )

            // The order of these adds, not the order of construction, sets the display order:
            // benefits, link card, see doctor, nearby hospitals, health check, book appointment.
            mainMenuList.add(benefits)
            mainMenuList.add(linkCard)
            mainMenuList.add(seeDoctor)
            mainMenuList.add(nearbyHospitals)
            mainMenuList.add(healthCheck)
            mainMenuList.add(bookAppointment)

            // The diff runs against whatever the adapter already holds. On first creation every
            // entry is an insertion; when the view is recreated, the same six entries should come
            // out unchanged.
            val diffCallback = ListDiffCallback(menuAdapter.items, mainMenuList, 1)
            // With detectMoves set to true, an entry that only changed position is dispatched as a
            // move rather than as a remove plus an insert.
            val diffResult = DiffUtil.calculateDiff(diffCallback, true)
            // The new list is set before dispatching, so the adapter already returns the new
            // entries when the notifications arrive.
            menuAdapter.items = mainMenuList
            diffResult.dispatchUpdatesTo(menuAdapter)

            subtitleText.setOnClickListener {
                ClickDispatcher2(this@LandingFragment, 0).onClick(it)
            }

            // When user is still null, nothing is loaded. The spinner is cleared at once either
            // way, without waiting for the load to finish.
            secondRefreshLayout.setOnRefreshListener {
                user?.let { dashboardModel.loadCovers(it.phoneNumber) }
                secondRefreshLayout.isRefreshing = false
            }


            // This runs in the view's scope, so each new view of this fragment starts one anew and
            // the previous one ends with its view.
            viewLifecycleOwner.lifecycleScope.launch(block = GetAllUsersJob(loginViewModel))

            // Observers are tied to the view's lifecycle scope and are cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = LandingInitObserversJob(this@LandingFragment))
        }
    }
}

/*
 * Robolectric tests drive the dashboard through its landing screen, the cards list, the no-cover
 * empty state and the add-card form, checking both the views and the view models the activity
 * holds. Every test starts with landing, which resets the backend, signs a member in, builds
 * DashboardActivity and waits until the covers have loaded. The getters for the nav controller,
 * view models and current view are read again on every access, so after each navigation they point
 * at the screen now shown. Koin is stopped after each test so the next test's setup starts from an
 * empty global context.
 */
package net.calraria.jobs

import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.RecyclerView
import app.common.Result
import app.covers.CoversPagingSource
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import id.BeneficiaryCoverType
import kotlinx.coroutines.runBlocking
import net.calraria.R
import net.calraria.TestHost
import net.calraria.data.api.dto.v2.CoverData
import net.calraria.ui.view.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import net.calraria.TestHost.row
import net.calraria.TestHost.texts

/** The landing menu, my cards, the no-cover empty state and adding a card. */
@RunWith(RobolectricTestRunner::class)
class LandingCardsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Set only by landing; any getter below read before landing runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: DashboardActivity
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    /**
     * Keyed on the activity, so this returns the instance kept in the activity's ViewModelStore,
     * creating it on first access if none exists yet.
     */
    private val coverVm get() = ViewModelProvider(activity)[CoverViewModel::class.java]
    private val journeyVm get() = ViewModelProvider(activity)[BenefitsViewModel::class.java]
    /**
     * The nav host's first child fragment is the screen on display; the !! and requireView throw
     * if the host is absent or that fragment has no view yet.
     */
    private val view get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments[0].let { (it as Fragment).requireView() }

    /** The dashboard for a member signed in on this device with [phone], once the landing screen has loaded the covers. */
    private fun landing(phone: String? = null) {
        TestHost.freshBackend()
        // A null phone takes TestHost's default member; any other phone signs in a member with
        // that number, the other fields fixed.
        if (phone == null) TestHost.signedInUser() else TestHost.signedInUser(phone, 9009, "Test Member", "CAL-009009")
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Success means the landing screen's cover request has finished, so later checks on covers
        // and linked covers read loaded data rather than a loading state.
        TestHost.waitUntil { coverVm.covers.value is Result.Success }
    }



    /**
     * Finds the menu row whose text matches title in the landing list and clicks its card, the
     * same view a member taps.
     */
    private fun tapMenu(title: String) =
        row(activity.findViewById(R.id.recyclerView), title).findViewById<View>(R.id.cardView).performClick()

    /**
     * Looks up the cover row by member number in the cards list of the current screen and clicks
     * its background layout.
     */
    private fun tapCover(memberNumber: String) =
        row(view.findViewById(R.id.memberRecyclerView), memberNumber).findViewById<View>(R.id.layoutBg).performClick()

    @Test
    fun landingGreetsTheMemberAndBenefitsListsTheCovers() {
        landing()
        val greeting = activity.findViewById<TextView>(R.id.tvGreetings).text.toString()
        // The regex accepts all four greetings, so the assertion passes whatever the clock says
        // when the test runs.
        assertTrue(greeting, Regex("Good (Morning|Afternoon|Evening|Night) Jane").matches(greeting))
        assertEquals("See more cards", activity.findViewById<TextView>(R.id.tvSeeMoreCards).text.toString())

        tapMenu("My Benefits")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        // The menu tap must set the journey type before the cards screen uses it.
        assertEquals(BeneficiaryCoverType.BENEFITS, journeyVm.coverType.value)
        row(view.findViewById(R.id.memberRecyclerView), "SAF-0101-00")
        row(view.findViewById(R.id.memberRecyclerView), "AAR-77410-00")
        // Reading the screen texts only after the progress view is gone checks that both numbers
        // are still shown once loading ends.
        TestHost.waitUntil { view.findViewById<View>(R.id.progress).visibility == View.GONE }
        TestHost.waitUntil { TestHost.screenTexts(activity).containsAll(listOf("SAF-0101-00", "AAR-77410-00")) }
    }

    @Test
    fun coversPageOneThenTwoThenEndAndRefreshRestartsAtTheAnchorsPage() = runBlocking {
        landing()
        // The source is built directly on the view model's repository and a phone number, outside
        // any Pager, so each load can be called and checked by hand.
        val source = CoversPagingSource(coverVm.repository, "254712345678")
        // Each load asks for one item: the refresh with a null key returns cover 501 with nextKey
        // 2, appending key 2 returns 601 with nextKey 3, and key 3 returns an empty page with a
        // null nextKey that marks the end.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 1, false)) as PagingSource.LoadResult.Page
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        val end = source.load(PagingSource.LoadParams.Append(second.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(501L, 601L), listOf(first.data[0].beneficiaryId, second.data[0].beneficiaryId))
        assertEquals(listOf(2, 3), listOf(first.nextKey, second.nextKey))
        assertTrue(end.data.isEmpty()); assertNull(end.nextKey)
        // Anchored on the second page's item (position 1), a refresh starts again at page 2.
        val state = PagingState<Int, CoverData>(listOf(first, second), 1, PagingConfig(1), 0)
        assertEquals(2, source.getRefreshKey(state))
    }

    @Test
    fun memberWithNoCoversReachesTheEmptyStateAndAddsACard() {
        // This phone number has no cover, so the See the Doctor menu must lead to the empty state
        // instead of the cards list.
        landing(phone = "254700000009")
        tapMenu(activity.getString(R.string.see_the_doctor))
        TestHost.waitUntil { nav.currentDestination?.id == R.id.emptyStateFragment }
        // Robolectric's shadow records the resource id a drawable was built from, so the avatar is
        // checked against the icon of the chosen menu.
        assertEquals(R.drawable.ic_see_the_doctor,
            shadowOf(view.findViewById<ImageView>(R.id.ivAvatar).drawable).createdFromResId)

        view.findViewById<View>(R.id.btnAddCard).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.addCardFragment }
        val scheme = view.findViewById<AutoCompleteTextView>(R.id.atvSelectScheme)
        // A synthetic ACTION_DOWN at (1, 1) with zero down and event times; the assertion requires
        // this touch alone to open the scheme list.
        scheme.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertTrue(scheme.isPopupShowing)
        // A card number typed in and submitted must bring the member back to the cards list.
        view.findViewById<TextView>(R.id.tieMemberNumber).text = "SAF-0101-00"
        view.findViewById<View>(R.id.btnAddCard).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
    }

    @Test
    fun principalCoverInTheBenefitsJourneyOpensSchemeBenefits() {
        landing()
        tapMenu("My Benefits")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        tapCover("SAF-0101-00")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsFragment }
        // Only the tapped principal cover is selected, and the benefits journey moves on to the
        // scheme benefits screen.
        assertEquals(listOf(501L), coverVm.selectedCovers.value!!.map { it.beneficiaryId })
    }

    @Test
    fun memberWithOnlyALinkedDependantCardSeesMoreCardsButItsCoverOpensNoBenefits() {
        // 254711000222 has no card of its own; Brian's (a child's) card is linked to it.
        landing(phone = "254711000222")
        // The member's own covers are empty while the linked covers hold cover 503, and See more
        // cards must still be shown and work.
        assertEquals(listOf(emptyList<Long>(), listOf(503L)),
            listOf(coverVm.covers.value!!.data, coverVm.linkedCovers.value!!.data).map { l -> l.map { it.beneficiaryId } })
        activity.findViewById<View>(R.id.tvSeeMoreCards).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        // Reached from See more cards, the cards screen runs in the view-dependants journey, not
        // the benefits one.
        assertEquals(BeneficiaryCoverType.VIEW_DEPENDANTS, journeyVm.coverType.value)

        nav.popBackStack()
        // tapMenu reads the list from the activity, so the landing list must exist again before
        // the next tap.
        TestHost.waitUntil { activity.findViewById<View>(R.id.recyclerView) != null }
        tapMenu("My Benefits")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        tapCover("SAF-0101-02")
        // Waiting on the selection first makes the next check hold after the tap has been handled:
        // the linked cover is selected, yet the screen stays on the cards list.
        TestHost.waitUntil { coverVm.selectedCovers.value?.map { it.beneficiaryId } == listOf(503L) }
        assertEquals(R.id.myCardsFragment, nav.currentDestination?.id)
    }
}

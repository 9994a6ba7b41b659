/*
 * Tests for the nearby hospitals screen: each opens it through the landing menu, the cards list
 * and a cover, then feeds location fixes straight into NearbyLocationCallback and checks the view
 * model's LiveData and the bottom sheet. openNearby resets the backend, signs in and builds the
 * activity, and nearbyFromLanding does the taps, so it can run again after popping back to
 * landing. Results arrive asynchronously, so each check waits through TestHost.waitUntil before
 * reading the screen.
 */
package net.calraria.jobs

import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.NearbyLocationCallback
import com.google.android.gms.location.LocationResult
import net.calraria.R
import net.calraria.TestHost
import net.calraria.data.api.dto.v2.NearbyLocationResultItem
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.dashboard.LandingFragment
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import net.calraria.TestHost.rows
import net.calraria.TestHost.row
import net.calraria.TestHost.texts

/** Nearby hospitals (Jane's cover SAF-0101-00; the stand-in's providers around Nairobi) and the route to one. */
@RunWith(RobolectricTestRunner::class)
class NearbyTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: DashboardActivity
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /**
     * The nav host's first child fragment is the screen currently shown.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    /** Landing -> "Nearby Hospitals" -> my cards -> Jane's cover, as a member taps through. */
    private fun openNearby(): NearbyHospitalsFragment {
        TestHost.freshBackend()
        TestHost.signedInUser()
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        return nearbyFromLanding()
    }

    private fun nearbyFromLanding(): NearbyHospitalsFragment {
        // The taps read views from the landing fragment, so its view must exist first, also when
        // returning here after a pop.
        TestHost.waitUntil { current() is LandingFragment && current().view != null }
        row(current().requireView().findViewById(R.id.recyclerView), "Nearby Hospitals").findViewById<View>(R.id.cardView).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        row(current().requireView().findViewById(R.id.memberRecyclerView), "SAF-0101-00").findViewById<View>(R.id.layoutBg).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.nearbyHospitalsFragment }
        return current() as NearbyHospitalsFragment
    }

    /** The host's part: Play services delivers a location fix to the app's callback. */
    private fun fix(fragment: NearbyHospitalsFragment, latitude: Double, longitude: Double) =
        NearbyLocationCallback(fragment).onLocationResult(LocationResult.create(listOf(Location("fused").also {
            it.latitude = latitude; it.longitude = longitude
        })))

    @Test
    fun aLocationFixListsTheHospitalsWithinTheRadiusNearestFirstAndAsksOnlyOnce() {
        val fragment = openNearby()
        val sheet = fragment.binding.icdBottomSheet
        var answers = 0
        // observeForever needs no lifecycle owner, so every value posted to nearbyProviders
        // increments the counter for the rest of the test.
        fragment.viewModel.nearbyProviders.observeForever { answers++ }
        fix(fragment, -1.2833, 36.8167)
        // The next update a second later, while the first answer is on its way: from Mombasa it would list one hospital.
        fix(fragment, -4.0435, 39.6682)
        TestHost.waitUntil { sheet.tvFound.text.isNotEmpty() }
        // Eight hospitals mean the list came from the first fix, not from the second one, which
        // would give a single hospital.
        assertEquals("We found 8 hospitals near you", sheet.tvFound.text.toString())
        val names = rows(sheet.nearbyHospitalsRecyclerView).map { it.findViewById<TextView>(R.id.tvHospitalName).text.toString() }
        assertEquals(8, names.size)
        assertEquals("Thika Level 5 Hospital", names.last())
        val distances = fragment.viewModel.hospitalsLiveData.value!!.map(NearbyLocationResultItem::distanceInKm)
        // Equal to its own sorted copy only if the distances are already in ascending order,
        // nearest first.
        assertEquals(distances.sorted(), distances)
        assertEquals(View.VISIBLE, sheet.tvFound.visibility)
        assertEquals(View.GONE, sheet.tvNoHospitals.visibility)

        // The pause and a final waitUntil with a condition that is always true let a late second
        // answer arrive; a count of 1 shows the second fix brought no answer.
        Thread.sleep(500)
        TestHost.waitUntil { true }
        assertEquals(1, answers)
        assertEquals(8, fragment.viewModel.hospitalsLiveData.value!!.size)
    }

    @Test
    fun aLaterVisitAsksAgainNearItsOwnFix() {
        fix(openNearby(), -1.2833, 36.8167)
        TestHost.waitUntil { hospitals().size == 8 }
        // With inclusive false, landing stays on the back stack and becomes the shown screen, so
        // nearbyFromLanding can tap through again.
        nav.popBackStack(R.id.landingFragment, false) // home, then Nearby Hospitals again, from Mombasa
        fix(nearbyFromLanding(), -4.0435, 39.6682)
        // Only the one hospital near the second fix shows that the new visit asked again with its
        // own location rather than keeping the first list.
        TestHost.waitUntil { hospitals() == listOf("Coast General Teaching and Referral Hospital") }
    }

    private fun hospitals() = (current() as NearbyHospitalsFragment).viewModel.hospitalsLiveData.value.orEmpty().map { it.providerName }

    @Test
    fun choosingAHospitalDrawsTheDecodedDrivingRouteToIt() {
        val fragment = openNearby()
        fix(fragment, -1.2833, 36.8167)
        val list = fragment.binding.icdBottomSheet.nearbyHospitalsRecyclerView
        row(list, "Aga Khan University Hospital").findViewById<View>(R.id.cardView).performClick()
        // The route is set asynchronously after the tap, so the points are read only once it is
        // non-null.
        TestHost.waitUntil { fragment.viewModel.routeOptions.value != null }

        val points = fragment.viewModel.routeOptions.value!!.points
        // Eleven points, beginning at the fix and ending at the chosen hospital, each compared
        // within 1e-5 degrees.
        assertEquals(11, points.size)
        assertEquals(-1.2833, points.first().latitude, 1e-5)
        assertEquals(36.8167, points.first().longitude, 1e-5)
        assertEquals(-1.2615, points.last().latitude, 1e-5)
        assertEquals(36.8247, points.last().longitude, 1e-5)
        assertEquals("Aga Khan University Hospital", fragment.viewModel.selectedHospital?.providerName)
    }

    @Test
    fun theSliderFiltersByRadiusAndSearchMoreWidensAgain() {
        val fragment = openNearby()
        val sheet = fragment.binding.icdBottomSheet
        fix(fragment, -1.2833, 36.8167)
        TestHost.waitUntil { sheet.tvFound.text.isNotEmpty() }
        // Changing the slider filters the list already loaded without a new fix: radius 3 keeps 4
        // of the 8, and radius 1 keeps none, which shows the no-hospitals text.
        sheet.slider!!.value = 3f
        assertEquals("We found 4 hospitals near you", sheet.tvFound.text.toString())
        assertEquals(4, rows(sheet.nearbyHospitalsRecyclerView).size)
        sheet.slider!!.value = 1f
        assertEquals(View.VISIBLE, sheet.tvNoHospitals.visibility)
        sheet.btnMore.performClick()
        // Search more brings back all eight hospitals after the radius left none.
        assertEquals("We found 8 hospitals near you", sheet.tvFound.text.toString())
    }

    @Test
    fun noHospitalInRangeShowsTheNoneGroup() {
        val fragment = openNearby()
        val sheet = fragment.binding.icdBottomSheet
        // Lodwar, far from every provider
        fix(fragment, 3.1191, 35.5973)
        // Waiting for a non-null value means the empty answer has arrived before the visibility
        // checks.
        TestHost.waitUntil { fragment.viewModel.nearbyProviders.value != null }
        assertEquals(View.VISIBLE, sheet.tvNoHospitals.visibility)
        assertEquals(View.GONE, sheet.tvFound.visibility)
        assertTrue(TestHost.screenTexts(activity).contains("No hospitals found nearby"))
    }
}

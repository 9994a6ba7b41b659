/*
 * Checks that every fragment destination of the onboarding and dashboard navigation graphs opens.
 * walk builds one activity just to read its graph, then for each fragment destination builds a
 * fresh activity, navigates there, drains the main looper and checks the fragment's class and
 * view. A failure is recorded and the loop goes on, so a single run reports every broken screen.
 * Onboarding is walked before sign-in and the dashboard after it, and the two failure lists are
 * compared with an empty list at the end.
 */
package net.calraria.jobs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app starts, and every fragment destination of both navigation graphs opens in its activity. */
@RunWith(RobolectricTestRunner::class)
class NavigationGraphsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Runs every task queued on the main looper, so transactions posted by navigation finish
     * before anything is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens each fragment destination of the activity's graph in a fresh activity; returns "destination: failure" for each that did not open. */
    private fun <A : FragmentActivity> walk(activityClass: Class<A>): List<String> {
        val failures = mutableListOf<String>()
        // Only the graph's top-level destinations are iterated, and those that are not
        // FragmentNavigator destinations, such as nested graphs, are dropped.
        val ids = Robolectric.buildActivity(activityClass).setup().get().let { first ->
            idle()
            Navigation.findNavController(first, R.id.nav_host_fragment).graph
                .filterIsInstance<FragmentNavigator.Destination>().map { it.id to it.className }
        }
        for ((id, className) in ids) {
            // A fresh activity per destination keeps one screen's state or failure from affecting
            // the next.
            val controller = Robolectric.buildActivity(activityClass).setup()
            val activity = controller.get()
            // The resource entry name labels the failure and serves as the message of the class
            // assertion.
            val name = activity.resources.getResourceEntryName(id)
            try {
                idle()
                Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(id)
                idle()
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                // NavHostFragment sets the primary navigation fragment to the screen it just
                // showed; the !! throws if there is none, and that is recorded as a failure.
                val fragment = host.childFragmentManager.primaryNavigationFragment!!
                assertEquals(name, className, fragment.javaClass.name)
                checkNotNull(fragment.view) { "no view" }
            } catch (e: Throwable) {
                e.printStackTrace()
                failures.add("$name: $e")
            }
        }
        return failures
    }

    @Test
    fun everyScreenOfBothGraphsOpens() {
        TestHost.freshBackend()
        val onboarding = walk(OnboardingActivity::class.java)
        TestHost.signedInUser()
        val dashboard = walk(DashboardActivity::class.java)
        // Comparing with an empty list puts every failure string in the assertion message.
        assertEquals(emptyList<String>(), onboarding + dashboard)
    }
}

/*
 * Exercises the signed-in dashboard host under Robolectric: the action bar and bottom navigation,
 * sign-out from the menu and from the account page, the session guard that asks for the device
 * credential, and the maintenance and update dialogs read from a JSON file. The guard runs when
 * the session timer expires or when the last authentication is stale. dashboard() signs in through
 * the login screen, then rewrites the stored user's device-auth flag and last-authentication time
 * before building the activity, so the guard sees those values at startup. The stored user is read
 * back through the UserDao from the Koin context on the IO dispatcher, and waits poll until
 * background writes land.
 */
package net.calraria.jobs

import android.app.Activity
import android.app.KeyguardManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import data.user.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.calraria.R
import net.calraria.TestHost
import net.calraria.data.db.entity.User
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.onboarding.OnboardingActivity
import common.SessionTimer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The dashboard host, sign-out, the session guard, the account page and the maintenance notices. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * Clearing the file property keeps a maintenance or update tree from one test from being read
     * by the next; Koin is stopped for the same reason.
     */
    @After
    fun tearDown() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY)
        stopKoin()
    }

    private fun dao() = GlobalContext.get().get<UserDao>()
    /**
     * Looks up the signed-in member by phone number. runBlocking on IO keeps the DAO call off the
     * main thread while the test waits for its result.
     */
    private fun stored(): User = runBlocking(Dispatchers.IO) { dao().findByPhoneNumber("254712345678") }

    /**
     * lastLogonMinutesAgo is converted to milliseconds, so 10 minutes becomes 600,000 ms before
     * now. The update must finish before the activity is built so that its startup check reads the
     * new values.
     */
    private fun dashboard(deviceAuth: Boolean = false, lastLogonMinutesAgo: Int = 0): DashboardActivity {
        TestHost.freshBackend()
        TestHost.signInOnLoginScreen()
        val user = stored()
        runBlocking(Dispatchers.IO) {
            dao().update(user.apply {
                deviceAuthEnabled = deviceAuth
                lastAuthenticationAt = System.currentTimeMillis() - lastLogonMinutesAgo * 60_000L
            })
        }
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The activity loads the signed-in user in the background, so the test polls for it
        // instead of assuming it is ready after setup.
        TestHost.waitUntil { activity.signedInUser != null }
        return activity
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun dialogText(dialog: AlertDialog, id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun signOutFromTheMenuReturnsToOnboardingSignedOut() {
        val activity = dashboard()
        assertEquals(activity.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)

        // Sign-out from the menu first asks for confirmation, and only the positive button leads
        // on to onboarding.
        shadowOf(activity).clickMenuItem(R.id.logout)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component!!.className)
        // CLEAR_TASK together with NEW_TASK makes onboarding replace the whole task, so back
        // cannot return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertTrue(activity.isFinishing)
        // The signed-out flag is written in the background, so the test polls until the stored
        // user reflects it.
        TestHost.waitUntil { stored().signedIn == false }
    }

    @Test
    fun timerExpiryAsksForTheCredentialAndAConfirmedResultRestoresTheSession() {
        TestHost.secureLockScreen()
        val activity = dashboard(deviceAuth = true)
        // doLogout plays the part of the session timer expiring. With device auth on, the
        // assertions show that it clears the timer and asks for the credential rather than
        // leaving.
        activity.doLogout()
        assertNull(SessionTimer.timer)

        TestHost.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val prompt = shadowOf(activity).nextStartedActivityForResult
        // The prompt is the keyguard's confirm-credential intent, started for a result with
        // request code 103. While it is open, the stored user is marked as needing
        // re-authentication.
        assertEquals(103, prompt.requestCode)
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.intent.action)
        assertEquals(true, stored().reAuthenticate)

        // Taking the time before the result lets the test prove that lastAuthenticationAt was
        // refreshed by the confirmed result rather than left at its old value.
        val before = System.currentTimeMillis()
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        TestHost.waitUntil { stored().reAuthenticate == false }
        assertTrue(stored().lastAuthenticationAt!! >= before)
        // A confirmed credential clears the flag, starts a new session timer and keeps the
        // activity open.
        assertNotNull(SessionTimer.timer)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun aStaleLogonAsksForTheCredentialAndARefusalReturnsToOnboarding() {
        TestHost.secureLockScreen()
        // A logon ten minutes old raises the same prompt at startup, without any call to doLogout.
        val activity = dashboard(deviceAuth = true, lastLogonMinutesAgo = 10)
        TestHost.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val prompt = shadowOf(activity).nextStartedActivityForResult
        assertEquals(103, prompt.requestCode)

        // Cancelling the prompt signs the member out, finishes the activity and opens onboarding.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null)
        TestHost.waitUntil { stored().signedIn == false }
        assertTrue(activity.isFinishing)
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutDeviceAuthAnExpiredSessionReturnsToOnboarding() {
        // With device auth off there is no prompt, and an expired session goes straight to
        // onboarding.
        val activity = dashboard(deviceAuth = false)
        activity.doLogout()
        TestHost.waitUntil { activity.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theAccountPageShowsTheMemberItsDeviceAuthToggleFlipsTheStoredFlagAndItsSignOutSignsOut() {
        TestHost.secureLockScreen()
        val activity = dashboard()
        // Selecting the account tab navigates to the account page. The full name there is filled
        // in the background, so the test waits for it.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.accountFragment
        TestHost.waitUntil { activity.findViewById<TextView>(R.id.tvFullName)?.text?.isNotEmpty() == true }
        assertEquals(R.id.accountFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomNavigationView).visibility)
        val texts = TestHost.screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Jane Wanjiku Kamau", "CAL-000101   |   254712345678", "Version: 2.0.34")))

        val menu = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out in a fixed box so that its view holders exist for
        // findViewHolderForAdapterPosition.
        menu.measure(0, 0); menu.layout(0, 0, 1000, 1000)
        // Row 0 is the device-auth toggle. It starts a credential prompt with request code 105,
        // and the stored flag is set after an OK result.
        menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card).performClick()
        val prompt = shadowOf(activity).nextStartedActivityForResult
        assertEquals(105, prompt.requestCode)
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        TestHost.waitUntil { stored().deviceAuthEnabled == true }

        // Row 1 signs out the same way as the menu item: confirm, then onboarding and the
        // signed-out flag.
        menu.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.card).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        TestHost.waitUntil { stored().signedIn == false }
    }

    @Test
    fun aMaintenanceTreeShowsItsDialogAndAnUpdateTreeItsUpdateDialog() {
        // The first tree turns maintenance on and leaves the update unforced. Pressing its
        // dialog's positive button finishes the activity.
        val maintenance = tree(underMaintenance = true, forceUpdate = false, minimumVersion = 38)
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, maintenance.path)
        val activity = dashboard()
        val dialog = latestDialog()
        assertEquals("Scheduled maintenance", dialogText(dialog, R.id.alertTitle))
        assertEquals("Some services may be unavailable.", dialogText(dialog, android.R.id.message))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)

        // The second tree turns maintenance off and forces an update. A fresh activity is built
        // because the first one has finished.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, tree(underMaintenance = false, forceUpdate = true, minimumVersion = 39).path)
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val update = latestDialog()
        assertEquals("Update available", dialogText(update, R.id.alertTitle))
        assertEquals(activityString(R.string.update), update.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    private fun activityString(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * Writes a temporary JSON tree with maintenance and update nodes whose flags and minimum
     * version vary per call, and the tests point FirebaseDatabase.FILE_PROPERTY at its path.
     * deleteOnExit removes the file when the JVM exits.
     */
    private fun tree(underMaintenance: Boolean, forceUpdate: Boolean, minimumVersion: Int): File =
        File.createTempFile("firebase", ".json").apply {
            deleteOnExit()
            writeText("""{"maintenance": {"title": "Scheduled maintenance", "underMaintenance": $underMaintenance, "exitApp": true,
                "message": "Some services may be unavailable."},
              "update": {"title": "Update available", "forceUpdate": $forceUpdate, "minimumVersion": $minimumVersion,
                "message": "A new version is out.", "updateUrl": "https://example.org/app"}}""")
        }
}

/*
 * Shared helpers that drive the app through its real screens under Robolectric. Most steps act on
 * views as a user would, then call waitUntil, which keeps idling the main looper so that results
 * posted back from IO threads are applied. Every wait has a time limit, so a stuck flow throws
 * instead of hanging. signInOnLoginScreen builds on screen, signIn and dashboardStarted, and
 * signUpStaysOnCreateAccount builds on createAccount. freshBackend must run before any sign-in,
 * which goes through BackendServer. The view walkers texts, rows, row and screenTexts read back
 * what the screens show.
 */
package net.calraria

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import data.user.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.calraria.data.db.entity.User
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.onboarding.CreateAccountFragment
import net.calraria.ui.view.onboarding.LoginFragment
import net.calraria.ui.view.onboarding.OnboardingActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Shadows.shadowOf

/** What the tests do as the app's host: the stand-in backend and keystore, the main looper, the screen's texts. */
object TestHost {
    /**
     * Must stay equal to the port in the app's base URL; otherwise the app's requests miss the
     * server.
     */
    const val PORT = 8089

    /** The stand-in backend on BuildConfig.BASE_URL's port, with its data file loaded afresh. */
    fun freshBackend(): BackendServer {
        // The server started and stopped here leaves PORT free, so each call ends with a server
        // begun in that same call.
        BackendServer.start(PORT).stop()
        AndroidKeyStoreStandIn.install()
        return BackendServer.start(PORT)
    }

    /**
     * The local user that a sign-in leaves behind (the backend's member Jane Kamau by default), for tests
     * that start on the dashboard.
     */
    fun signedInUser(
        phone: String = "254712345678", id: Long = 1001, name: String = "Jane Wanjiku Kamau", memberNo: String = "CAL-000101"
    ): User = User(id = id, memberNo = memberNo, phoneNumber = phone, fullname = name, verificationStatus = 1,
        registrationStatus = 1, signedIn = true, reAuthenticate = false, deviceAuthEnabled = false).also { user ->
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserDao>().insertWithTimestamps(user) }
    }

    /** A member signed in as users do, on the login screen (against the stand-in backend); Jane Kamau by default. */
    fun signInOnLoginScreen(number: String = "712345678", pin: String = "1234") {
        // setup() runs create, start and resume, so the login screen is showing before signIn
        // reads its binding.
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        val activity = controller.get()
        // screen infers LoginFragment from the parameter type of signIn.
        signIn(screen(activity), number, pin)
        dashboardStarted(activity)
        controller.pause().stop().destroy() // finished: the host destroys it
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.count() // the dashboard's requests start afresh
    }

    /** Waits until [activity] has started the dashboard, taking the intents started before it (the SMS consent screen). */
    fun dashboardStarted(activity: Activity) = waitUntil {
        // Each pull from nextStartedActivity removes that intent, and any stops at the first
        // dashboard match. Intents queued before the dashboard are dropped; later ones stay
        // queued. The sequence runs again on every poll, so a start that comes after an IO round
        // trip is still caught.
        generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == DashboardActivity::class.java.name }
    }

    /** On the login screen, the number (after +254) and the PIN entered, then Sign in tapped. */
    fun signIn(login: LoginFragment, number: String, pin: String) = with(login.binding) {
        // The country code is set before typing so that the number is read under 254.
        countryCodePicker.setCountryForPhoneCode(254)
        phoneInput.setText(number)
        passwordInput.setText(pin)
        // The click only queues work, so callers wait afterwards, as signInOnLoginScreen does
        // through dashboardStarted.
        button.performClick()
    }

    /** On the create-account screen, the number (after +254) entered, then Continue tapped. */
    fun createAccount(activity: FragmentActivity, number: String) = with(screen<CreateAccountFragment>(activity).binding) {
        countryCodePicker.setCountryForPhoneCode(254)
        phoneInput.setText(number)
        // Wall-clock time is used here. waitUntil keeps idling the looper during the wait, so a
        // lookup result posted back is applied before the click.
        val typed = System.currentTimeMillis()
        waitUntil { System.currentTimeMillis() - typed > 300 } // the screen looks the typed number up in the local store
        button.performClick()
    }

    /** From a new onboarding's login, "Sign up" with [number]: the "already registered" toast, and no step further. */
    fun signUpStaysOnCreateAccount(number: String) {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        screen<LoginFragment>(activity).binding.linkText.performClick()
        // Navigation happens after the click, not during it, so the create-account destination is
        // awaited before its fragment is used.
        waitUntil { nav.currentDestination?.id == R.id.createAccountFragment }
        createAccount(activity, number)
        val registered = activity.getString(R.string.already_registered_log_in)
        // Stops on either outcome, the expected toast or leaving the screen. An unwanted step
        // forward then fails at the asserts below straight away instead of after the full timeout.
        waitUntil { ShadowToast.getTextOfLatestToast() == registered || nav.currentDestination?.id != R.id.createAccountFragment }
        assertEquals(R.id.createAccountFragment, nav.currentDestination?.id)
        assertEquals(registered, ShadowToast.getTextOfLatestToast())
    }

    /** The screen shown in the activity's navigation host. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> screen(activity: FragmentActivity): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T

    /** The host's part: a secure lock screen, so that the app's credential intents can be made. */
    fun secureLockScreen() {
        // Sets both the overall flag and the per-user flag, which is keyed by the user handle's
        // hash, so a check through either one reports a secure device.
        val km = RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(km).setIsDeviceSecure(true)
        shadowOf(km).setIsDeviceSecure(android.os.Process.myUserHandle().hashCode(), true)
    }

    /** Runs the main looper until [done] holds (work on IO threads posts back to it), or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The deadline uses wall-clock time. With the default 10_000 ms and 20 ms sleeps there are
        // at most about 500 polls. done is tried once even when the timeout has already passed,
        // and on expiry check throws IllegalStateException.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Idling first runs the callbacks already queued, so done sees their effects.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The texts of the TextViews under [v], visible or not, in layout order. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows a [list] lays out in a tall window. */
    fun rows(list: RecyclerView): List<View> {
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080 by 8000 layout gives room for many
        // rows. Only rows that were laid out count as children.
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The first row of [list] with a text equal to [text], once it is shown. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        // Rows are laid out again on every poll, so rows bound after data arrives are seen. A
        // match needs a TextView whose whole text equals text.
        waitUntil { found = rows(list).firstOrNull { texts(it).contains(text) }; found != null }
        return found!!
    }

    /** The texts of the visible views on the activity's screen, in layout order. */
    fun screenTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // A GONE or INVISIBLE view hides its whole subtree; texts, by contrast, walks hidden
            // views too.
            if (v.visibility != View.VISIBLE) return
            // Blank texts are skipped, so empty labels and fields add nothing to the result.
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // Starts from the window's decor view, which covers everything the window draws and not
        // only the content view.
        walk(activity.window.decorView)
        return out
    }
}

/*
 * Tests the onboarding flows, namely sign-in, a wrong PIN, the hidden demo sign-in and a forgotten
 * PIN reset, through the real screens. start resets the backend and builds OnboardingActivity, and
 * the helpers wait for destinations, return the current screen as a given type and type into its
 * bindings. signedInUser reads the stored member through Koin's UserDao. The reset reads the code
 * the backend issued from BackendServer.lastOtp and types it digit by digit, as a member would.
 */
package net.calraria.jobs

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import backend.BackendServer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import data.user.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment
import net.calraria.ui.view.onboarding.ForgotPasswordFragment
import net.calraria.ui.view.onboarding.LoginFragment
import net.calraria.ui.view.onboarding.OnboardingActivity
import net.calraria.ui.view.onboarding.ResetPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sign in, the hidden demo sign-in and a forgotten PIN, through the onboarding screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: OnboardingActivity

    private fun start() {
        TestHost.freshBackend()
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun nav() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    /**
     * Blocks through TestHost.waitUntil until the nav controller reaches the destination.
     */
    private fun at(destination: Int) = TestHost.waitUntil { nav().currentDestination?.id == destination }

    /**
     * The fragment type is taken from the call site, so asking for the wrong screen fails at the
     * cast.
     */
    private fun <T : Fragment> screen(): T = TestHost.screen(activity)

    private fun signIn(number: String, pin: String) = TestHost.signIn(screen(), number, pin)

    private fun dashboardOpened() {
        TestHost.dashboardStarted(activity)
        // Besides the dashboard being started, onboarding must have finished itself.
        assertTrue(activity.isFinishing)
    }

    /**
     * first() returns the current value of the signed-in flow, which may be null; it runs on the
     * IO dispatcher.
     */
    private fun signedInUser() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserDao>().observeSignedIn().first() }

    /** From login, the "forgot PIN" link, then the number entered. */
    private fun forgotPin(number: String) {
        screen<LoginFragment>().binding.tvForgotPass.performClick()
        at(R.id.forgotPasswordFragment)
        with(screen<ForgotPasswordFragment>().binding) {
            // The country code is set to 254, so the number is entered without it; this is why
            // lastOtp is later asked for "254" plus the number.
            countryCodePicker.setCountryForPhoneCode(254)
            phoneInput.setText(number)
            button.performClick()
        }
        idle()
    }

    private fun newPins(pin: String, confirmation: String): ResetPasswordFragment = screen<ResetPasswordFragment>().apply {
        (binding.newPinInput as TextInputEditText).setText(pin)
        (binding.confirmPinInput as TextInputEditText).setText(confirmation)
        (binding.finishButton as android.view.View).performClick()
        idle()
    }

    @Test
    fun memberSignsInAndReachesTheDashboard() {
        start()
        signIn("712345678", "1234")
        dashboardOpened()
        // The id and full name stored for the signed-in member come from the sign-in answer.
        with(signedInUser()!!) { assertEquals(listOf(1001L, "Jane Wanjiku Kamau"), listOf(id, fullname)) }
    }

    @Test
    fun aWrongPinShowsTheServersError() {
        start()
        signIn("712345678", "9999")
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Incorrect PIN. Please try again.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun tenTapsOnTheTitleWithANumberSignInAsTheDemoMember() {
        start()
        val login = screen<LoginFragment>()
        login.binding.phoneInput.setText("712000000")
        // Nine taps with a number entered must start nothing; only the tenth starts the dashboard,
        // signed in as the demo member with the number typed and isMock true.
        repeat(9) { login.binding.titleText.performClick() }
        idle()
        assertNull(shadowOf(activity).peekNextStartedActivity())
        login.binding.titleText.performClick()
        dashboardOpened()
        with(signedInUser()!!) { assertEquals(listOf("John Doe", "712000000", true), listOf(fullname, phoneNumber, isMock)) }
    }

    @Test
    fun forgottenPinIsResetWithTheCodeAndTheMemberSignsInWithTheNewPin() {
        start()
        forgotPin("722334455")
        at(R.id.confirmPhoneNumberFragment)
        val code = BackendServer.lastOtp("254722334455")!!
        with(screen<ConfirmPhoneNumberFragment>().otpBinding) {
            // The i-th character of the code goes into the i-th field, so the code must have at
            // least four characters; the four digits alone move on to the reset screen.
            listOf(digit1Input, digit2Input, digit3Input, digit4Input).forEachIndexed { i, field -> field.setText(code[i].toString()) }
        }
        at(R.id.resetPasswordFragment)
        newPins("9753", "9753")
        // A successful reset returns to login and shows the success toast.
        at(R.id.loginFragment)
        assertEquals(activity.getString(R.string.reset_pin_success), ShadowToast.getTextOfLatestToast())

        signIn("722334455", "9753")
        dashboardOpened()

        // After signing in with the new PIN, sign-up with this number must be refused as already
        // registered.
        TestHost.signUpStaysOnCreateAccount("722334455") // signed in: refused as registered
    }

    @Test
    fun anUnregisteredNumberAndMismatchedPinsShowTheirErrors() {
        start()
        forgotPin("700999888")
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // An unregistered number gives an error toast and leaves the member on the forgot-PIN
        // screen.
        assertEquals(activity.getString(R.string.phone_number_not_registered), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.forgotPasswordFragment, nav().currentDestination?.id)

        // Both actions are navigated directly, passing the code step, so the reset screen can be
        // tested without a valid code.
        nav().navigate(R.id.action_forgotPasswordFragment_to_confirmPhoneNumberFragment)
        nav().navigate(R.id.action_confirmPhoneNumberFragment_to_resetPasswordFragment)
        idle()
        val reset = newPins("9753", "9754")
        // Different PINs set the mismatch error on the confirmation field and keep the reset
        // screen open.
        assertEquals(activity.getString(R.string.password_mismatch), reset.requireView().findViewById<TextInputLayout>(R.id.tilConfirmPIN).error)
        assertEquals(R.id.resetPasswordFragment, nav().currentDestination?.id)
    }
}

/*
 * Robolectric tests that drive OnboardingActivity through the sign-up screens by clicking their
 * bindings, and that wait on the navigation controller's current destination rather than on fixed
 * delays. Each test calls start() first, because it sets the activity that nav(), at(), screen()
 * and enterNumber all read; tearDown stops the global Koin context after each test. The first test
 * takes the sent code from BackendServer.lastOtp, hands it back through the SMS retriever's
 * broadcast and consent result, and then signs in. The other two check refusals: a short or known
 * number, a wrong code, a missing identification type or gender, and unequal PINs.
 */
package net.calraria.jobs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import backend.BackendServer
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import model.IdType
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.onboarding.AuthPinFragment
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment
import net.calraria.ui.view.onboarding.CreateAccountFragment
import net.calraria.ui.view.onboarding.LoginFragment
import net.calraria.ui.view.onboarding.OnboardingActivity
import net.calraria.ui.view.onboarding.PersonalDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import picker.CalendarPicker

/** Sign up (phone number, OTP, personal details, PIN) through the onboarding screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Set by start(). Every helper below reads it, so calling one before start() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: OnboardingActivity

    private fun start() {
        TestHost.freshBackend()
        // setup() takes the activity through create, start, resume and visible, so its navigation
        // host exists before nav() is first called.
        activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
    }

    /**
     * Runs everything queued on the main looper, such as posted navigation or dialog work. The
     * clicks below rely on it before the screen is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun nav() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    /**
     * Polls through TestHost.waitUntil until the given destination is current. The tests call it
     * after each step whose navigation follows a backend reply.
     */
    private fun at(destination: Int) = TestHost.waitUntil { nav().currentDestination?.id == destination }

    private fun <T : Fragment> screen(): T = TestHost.screen(activity)

    /** From login, the sign-up link, then the number entered on the create-account screen. */
    private fun enterNumber(number: String) {
        // The sign-up link is clicked only while login is shown. A second call made from
        // create-account, as in the refusal test, types the next number on the same screen.
        if (nav().currentDestination?.id == R.id.loginFragment) screen<LoginFragment>().binding.linkText.performClick()
        at(R.id.createAccountFragment)
        TestHost.createAccount(activity, number)
        idle()
    }

    /**
     * Fills every field except gender. Each test picks a gender or leaves it out itself.
     */
    private fun fillDetails(fragment: PersonalDetailsFragment) = with(fragment.binding) {
        tieFirstName.setText("Grace")
        tieSurname.setText("Njeri")
        actIdentificationType.setText(IdType.NATIONAL_ID.toString(), false)
        tieNationalId.setText("30112233")
        tieEmail.setText("grace@example.com")
        tieDob.performClick()
        idle()
        // Clicking the date field shows CalendarPicker under the tag its show() uses, and the
        // picker is found in the screen's child fragment manager. Pressing the dialog's positive
        // button runs the picker's date-set callback.
        val picker = fragment.childFragmentManager.findFragmentByTag("CalendarPicker") as CalendarPicker
        (picker.dialog as DatePickerDialog).apply { updateDate(1990, 2, 7); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
    }

    @Test
    fun newMemberSignsUpWithTheSmsCodeAndCanThenSignIn() {
        start()
        enterNumber("700111222")
        at(R.id.confirmPhoneNumberFragment)
        // BackendServer.lastOtp normalizes its argument, so 254700111222 matches the typed
        // 700111222. normalize turns that number into the same digits by putting 254 in front of
        // nine digits that start with 7. The !! fails the test when no code was sent.
        assertEquals(R.id.confirmPhoneNumberFragment, nav().currentDestination?.id)

        // The host's part of the SMS retriever: the broadcast with the consent intent, then the consent screen's result.
        val code = BackendServer.lastOtp("254700111222")!!
        // With a SUCCESS status, the activity is expected to start the consent intent for a
        // result. The made-up action sms.consent lets the check below tell exactly that intent
        // apart from any other.
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("sms.consent")))
        idle()
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals("sms.consent", consent.intent.action)
        // RESULT_OK stands for the user allowing the read. The message wraps the four-digit code,
        // which sendOtp formats with %04d, in other words, so the app has to pick the code out of
        // the text.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your Calraria code is $code"))
        at(R.id.personalDetailsFragment) // the backend confirmed the code read from the message

        val details = screen<PersonalDetailsFragment>()
        fillDetails(details)
        // updateDate takes a 0-based month, so (1990, 2, 7) is 7 March 1990. It is shown day first
        // here and sent as 1990-03-07 in the payload checked below.
        assertEquals("07/03/1990", details.binding.tieDob.text.toString())
        details.binding.btnFemale.performClick()
        details.binding.btnFinish.performClick()
        at(R.id.authPinFragment)
        activity.onBackPressedDispatcher.onBackPressed() // Back from the PIN screen, then Finish again: the same date goes
        at(R.id.personalDetailsFragment)
        details.binding.btnFinish.performClick()
        at(R.id.authPinFragment)
        // Read after the second Finish, so it holds what the Back-and-Finish round trip left in
        // the view model. The expected values follow the order of the second list.
        with(details.viewModel.signUpPayload) {
            assertEquals(listOf("+254700111222", "Grace Njeri", "1990-03-07", "FEMALE", "National ID", "30112233", "grace@example.com"),
                listOf(phoneNumber, name, dob, gender, identificationType, kycId, email))
        }

        // Equal four-digit PINs, which the backend's pinError accepts because it wants 4 to 6
        // digits that match.
        with(screen<AuthPinFragment>().binding) {
            tieNewPIN.setText("2468")
            tieConfirmPIN.setText("2468")
            btnFinish.performClick()
        }
        at(R.id.loginFragment)
        assertEquals(activity.getString(R.string.registration_successful), ShadowToast.getTextOfLatestToast())

        // Signing in with the same number and PIN shows that the account was stored with 2468.
        TestHost.signIn(screen(), "700111222", "2468")
        TestHost.dashboardStarted(activity)

        TestHost.signUpStaysOnCreateAccount("700111222") // signed up and in: refused as registered
    }

    @Test
    fun shortOrRegisteredNumbersAndAWrongCodeAreRefused() {
        start()
        enterNumber("71234")
        // 71234 has five digits. The screen stays on create-account with a field error, and no
        // backend reply is waited for.
        val create = screen<CreateAccountFragment>()
        assertEquals(activity.getString(R.string.enter_valid_phone_number), create.binding.phoneInputLayout.error)

        enterNumber("712345678") // Jane Kamau's number
        // The refusal arrives after the backend's reply, so the test polls for a toast. No toast
        // was shown earlier in this test, because the short number only set a field error.
        TestHost.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.already_registered_log_in), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.createAccountFragment, nav().currentDestination?.id)

        enterNumber("700111333")
        at(R.id.confirmPhoneNumberFragment)
        // sendOtp can produce 0000, since it draws from 0 to 9999. So 1111 is used in that one
        // case, and the digits entered always differ from the code sent.
        val wrong = if (BackendServer.lastOtp("254700111333") == "0000") "1111" else "0000"
        // One digit goes into each box and no button is pressed. The wait below expects the screen
        // to submit the code once the fourth digit is in.
        with(screen<ConfirmPhoneNumberFragment>().otpBinding) {
            listOf(digit1Input, digit2Input, digit3Input, digit4Input).forEachIndexed { i, field -> field.setText(wrong[i].toString()) }
        }
        // verifyOtp answers false for the wrong code. The error dialog is found through
        // ShadowDialog once its message view exists.
        TestHost.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvErrorMessage) != null }
        assertEquals(activity.getString(R.string.invalid_or_expired_otp),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvErrorMessage).text.toString())
        assertEquals(R.id.confirmPhoneNumberFragment, nav().currentDestination?.id)
    }

    @Test
    fun detailsWithoutAGenderAndMismatchedPinsDoNotGoOn() {
        start()
        // Goes straight to personal details by the two actions, skipping the number and code
        // steps, which this test does not use.
        nav().navigate(R.id.action_loginFragment_to_createAccountFragment)
        nav().navigate(R.id.action_createAccountFragment_to_personalDetailsFragment)
        idle()
        val details = screen<PersonalDetailsFragment>()
        // Finish on the empty form: the identification type is the field whose required error is
        // checked.
        details.binding.btnFinish.performClick()
        assertEquals(activity.getString(R.string.required_field), details.binding.idTypeLayout.error)
        fillDetails(details)
        details.binding.btnFinish.performClick()
        assertNull(details.binding.idTypeLayout.error) // a type was picked
        assertNotNull(details.binding.btnMale.animation) // the gender row shakes
        // The shake has started, and once the queue is idle the screen has still not navigated
        // away.
        idle()
        assertEquals(R.id.personalDetailsFragment, nav().currentDestination?.id)

        // With a gender picked, Finish goes on, and the payload holds MALE.
        details.binding.btnMale.performClick()
        details.binding.btnFinish.performClick()
        at(R.id.authPinFragment)
        assertEquals("MALE", details.viewModel.signUpPayload.gender)
        with(screen<AuthPinFragment>().binding) {
            tieNewPIN.setText("2468")
            // 2469 differs from 2468 only in its last digit. The confirm field gets the mismatch
            // error and the PIN screen stays.
            tieConfirmPIN.setText("2469")
            btnFinish.performClick()
            idle()
            assertEquals(activity.getString(R.string.password_mismatch), tilConfirmPIN.error)
        }
        assertEquals(R.id.authPinFragment, nav().currentDestination?.id)
    }
}

/*
 * End-to-end tests of the benefits flow on the dashboard. Each test starts BackendServer afresh,
 * signs a member in through the login screen, opens the dashboard and taps through to one cover's
 * scheme benefits before checking a later step. Taps go to real views, and navigation is followed
 * through the activity's NavController. Every wait goes through TestHost.waitUntil, so work done
 * on IO threads is applied before the next step. A PIN gate sits between a benefit card and its
 * spending screen, and enterPin presses the gate's keypad one digit at a time.
 */
package net.calraria.jobs

import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.covers.viewmodel.CoverViewModel
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.dashboard.AuthenticateFragment
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.dashboard.MyCardsFragment
import app.ui.listeners.MyCardsCoverListener
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment
import net.calraria.ui.view.dashboard.SpentAmountInvoicesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import net.calraria.TestHost.texts

/** Scheme benefits, the PIN gate, a benefit's visits and a visit's invoice lines (member Jane, cover 501). */
@RunWith(RobolectricTestRunner::class)
class BenefitsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Set by openSchemeBenefits, which every test calls first; the nav and coverVm getters read
     * it.
     */
    private lateinit var activity: DashboardActivity
    /**
     * Looked up on every use, so it always belongs to the activity assigned last.
     */
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    /**
     * For the same activity, ViewModelProvider returns the same instance on every call.
     */
    private val coverVm get() = ViewModelProvider(activity)[CoverViewModel::class.java]

    /**
     * Takes the nav host's first child fragment, whereas TestHost.screen takes the primary
     * navigation fragment. The unchecked cast fails only where the result is used as the wrong
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as T

    /** The first visible row of [list] whose texts include [text]. */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        // Unlike TestHost.row, a row matches when any of its texts contains text as a substring,
        // and the list is laid out 4000 px tall.
        TestHost.waitUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.contains(text) } }
            found != null
        }
        return found!!
    }


    /** Landing -> "My Benefits" -> my cards -> the member's principal cover (Jane's 501), as a member taps through. */
    private fun openSchemeBenefits(number: String = "712345678", pin: String = "1234", cover: Long = 501L) {
        // Backend data is reset for every test, so state changed by an earlier test does not carry
        // over.
        TestHost.freshBackend()
        TestHost.signInOnLoginScreen(number, pin)
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        row(activity.findViewById(R.id.recyclerView), "My Benefits").findViewById<View>(R.id.cardView).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        // The cover as the cards list's own listener receives its tap.
        val cards = current<MyCardsFragment>()
        // The covers list pages in asynchronously, and its snapshot can hold null placeholders,
        // hence the safe calls.
        TestHost.waitUntil { cards.coversPagedAdapter.snapshot().any { it?.beneficiaryId == cover } }
        MyCardsCoverListener(cards).onSelected(cards.coversPagedAdapter.snapshot().first { it?.beneficiaryId == cover }!!)
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsFragment }
        // Balances arrive after the navigation, so they are awaited here for the tests that read
        // coverVm.balances.
        TestHost.waitUntil { coverVm.balances.value != null }
    }

    /** Taps a benefit card on the scheme benefits screen, then PIN [pin] on the gate. */
    private fun tapBenefitAndEnter(benefit: String, pin: String) {
        row(activity.findViewById(R.id.benefitsRecyclerView), benefit).findViewById<View>(R.id.cardMembers).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.authenticateFragment }
        enterPin(pin)
    }

    private fun enterPin(pin: String) {
        val gate = current<AuthenticateFragment>()
        // Keys are pressed only once the gate has loaded its user.
        TestHost.waitUntil { gate.user != null }
        val b = gate.binding
        // Each digit is its own index: keypadButton10 sits at index 0 as the zero key. For
        // example, '0' - '0' = 0 and '7' - '0' = 7 pick the right buttons.
        val keys = listOf(b.keypadButton10, b.keypadButton1, b.keypadButton2, b.keypadButton3, b.keypadButton4,
            b.keypadButton5, b.keypadButton6, b.keypadButton7, b.keypadButton8, b.keypadButton9)
        // waitUntil { true } returns after one idle of the main looper, so each press is handled
        // before the next.
        pin.forEach { keys[it - '0'].performClick(); TestHost.waitUntil { true } }
    }

    @Test
    fun balancesShowAsTreeWithTheCoverValidity() {
        openSchemeBenefits()
        // Maps each top-level benefit's name to its children's names. childBenefits!! requires
        // every top-level balance to carry a child list, even an empty one.
        val tree = coverVm.balances.value!!.associate { b -> b.benefitName to b.childBenefits!!.map { it.benefitName } }
        assertEquals(mapOf("Inpatient" to listOf("Maternity"), "Outpatient" to listOf("Dental", "Optical")), tree)
        // The screen texts are polled because the list and the cover's validity text are drawn
        // after the balances arrive.
        TestHost.waitUntil { TestHost.screenTexts(activity).containsAll(listOf("Inpatient", "Outpatient", "30 June 2027")) }
    }

    @Test
    fun wrongPinShowsTheErrorAndTheRightPinPassesTheGate() {
        openSchemeBenefits()
        row(activity.findViewById(R.id.benefitsRecyclerView), "Outpatient").findViewById<View>(R.id.cardMembers).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.authenticateFragment }
        val gate = current<AuthenticateFragment>()
        // Waiting for the greeting ensures the gate has loaded its user before the copy below
        // changes it.
        TestHost.waitUntil { gate.binding.messageLabel.text == "Hi Jane," }
        // Not signed in on this device: the PIN is checked on the backend.
        gate.user = gate.user!!.copy(signedIn = false)
        enterPin("9999")
        // The failure shows in a dialog, whose decor view is searched with texts, which includes
        // hidden views.
        TestHost.waitUntil { ShadowDialog.getLatestDialog()?.let { d -> texts(d.window!!.decorView).contains("Authentication failed") } == true }
        ShadowDialog.getLatestDialog().dismiss()
        // A wrong PIN leaves the member on the gate.
        assertEquals(R.id.authenticateFragment, nav.currentDestination?.id)
        enterPin("1234")
        // After the failed attempt, the same gate accepts the right PIN.
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }
    }

    @Test
    fun benefitVisitsAndUsedPercentageMatchTheBackend() {
        openSchemeBenefits()
        tapBenefitAndEnter("Outpatient", "1234")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }
        val spend = current<SchemeBenefitsInvoicesFragment>()
        // Outpatient (150000) with its Dental and Optical children: 5 visits, 43055.50 spent -> 28% used.
        TestHost.waitUntil { spend.transactionsPagedAdapter.itemCount == 5 && spend.binding.percentText.text == "28%" }
        // Outpatient starts selected because its card was the one tapped.
        assertEquals("Outpatient", spend.benefitButtonsAdapter.selectedBenefit!!.benefitName)
        // The highlighted button's row recycled for another benefit loses the highlight; the benefit's own row gets it back.
        val buttons = spend.benefitButtonsAdapter
        val button = buttons.selectedButton!!
        val holder = spend.binding.benefitsRecyclerView.findContainingViewHolder(button)!!
        val selected = holder.bindingAdapterPosition
        // (selected + 1) % itemCount wraps to position 0 when the selected button is last, so the
        // holder is always bound to a different benefit.
        buttons.onBindViewHolder(holder, (selected + 1) % buttons.itemCount)
        assertEquals(ContextCompat.getColor(activity, R.color.grey9), button.currentTextColor)
        buttons.onBindViewHolder(holder, selected)
        assertEquals(ContextCompat.getColor(activity, R.color.lct_blue), button.currentTextColor)
        // With five visits, the no-spend text stays hidden.
        assertEquals(View.GONE, spend.binding.emptyText.visibility)
        // The visit's row is found by its invoice number, and its texts also hold the facility's
        // name.
        val first = row(spend.binding.invoiceRecyclerView, "INV-MP-31140")
        assertTrue(texts(first).contains("MP Shah Hospital"))
    }

    @Test
    fun theFingerprintButtonOpensTheBiometricPromptOrWithoutBiometricsTheCredentialThenSpending() {
        // A secure lock screen is needed for the device-credential path taken in the second half
        // of the test.
        TestHost.secureLockScreen()
        openSchemeBenefits()
        fun tapFingerprint(): AuthenticateFragment {
            // The list is looked up in the current fragment's own view, so a view from before the
            // pop is never used.
            TestHost.waitUntil { current<Fragment>() is SchemeBenefitsFragment }
            row(current<Fragment>().requireView().findViewById(R.id.benefitsRecyclerView), "Outpatient").findViewById<View>(R.id.cardMembers).performClick()
            TestHost.waitUntil { nav.currentDestination?.id == R.id.authenticateFragment }
            return current<AuthenticateFragment>().apply { binding.fingerprintButton.performClick() }
        }
        val gate = tapFingerprint() // Robolectric's device has biometrics
        // A fragment under this tag shows the prompt was opened inside the activity and not
        // through a started activity.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment"))
        gate.onAuthenticated() // the host's part: the prompt's success
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }

        // Goes back to the benefits screen and keeps it, since inclusive is false, so the card can
        // be tapped again.
        nav.popBackStack(R.id.schemeBenefitsFragment, false)
        // Without biometrics, the gate falls back to the device-credential screen, which is
        // started for a result.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        tapFingerprint()
        val prompt = shadowOf(activity).nextStartedActivityForResult
        // The gate uses 104 as the request code for that screen, and the result is delivered back
        // under it.
        assertEquals(104, prompt.requestCode)
        // A RESULT_OK result with no data counts as a passed check.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null)
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }
    }

    @Test
    fun visitsPastTheFirstPageShowOnceNewestFirstAndARefreshEnds() {
        openSchemeBenefits("722334455", "4321", 701L) // David: 15 outpatient visits
        tapBenefitAndEnter("Outpatient", "4321")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }
        val spend = current<SchemeBenefitsInvoicesFragment>()
        // Fourteen ids from 90026 down to 90013, then 90010, make 15 visits in newest-first order;
        // the ids in between are not among them.
        val newestFirst = (90026L downTo 90013L) + 90010L
        fun shown(): List<Long> {
            // The list laid out, so that its next pages load; then a while longer, so that a page loaded twice shows.
            TestHost.waitUntil { TestHost.rows(spend.binding.invoiceRecyclerView); spend.transactionsPagedAdapter.snapshot().size >= newestFirst.size }
            // One more second of layout passes gives a duplicate page time to appear, which the
            // exact list comparison would catch.
            val settled = System.currentTimeMillis() + 1000
            TestHost.waitUntil { TestHost.rows(spend.binding.invoiceRecyclerView); System.currentTimeMillis() > settled }
            return spend.transactionsPagedAdapter.snapshot().map { it!!.visitId }
        }
        assertEquals(newestFirst, shown())

        val refresh = spend.binding.swipeRefresh
        refresh.isRefreshing = true // a pull shows the spinner, then calls the screen's listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The spinner stops only when the screen's refresh finishes. The reload must then give the
        // same 15 ids, with none repeated.
        TestHost.waitUntil { !refresh.isRefreshing }
        assertEquals(newestFirst, shown())
    }

    @Test
    fun visitOpensItsBilledLines() {
        openSchemeBenefits()
        tapBenefitAndEnter("Outpatient", "1234")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }
        val spend = current<SchemeBenefitsInvoicesFragment>()
        // The See more text on the visit's row opens its billed lines.
        row(spend.binding.invoiceRecyclerView, "INV-MP-31140").findViewById<View>(R.id.tvSeeMore).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.spentAmountInvoicesFragment }
        val detail = current<SpentAmountInvoicesFragment>()
        TestHost.waitUntil { detail.billedItemsListingAdapter.itemCount > 0 }
        // lines holds the adapter's items in display order.
        assertEquals(listOf("Consultation - General Practitioner", "Malaria rapid test"), detail.billedItemsListingAdapter.lines.map { it.description })
        // Waits until a line has been laid out, so the screen texts read below include the list.
        row(detail.binding.recyclerView, "Consultation - General Practitioner")
        val texts = TestHost.screenTexts(activity)
        // The texts double as the failure message, so a miss prints what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("Invoice No: INV-MP-31140", "KES: 3,950.00", "Outpatient", "MP Shah Hospital")))
        // The action bar's title is the chosen benefit's name.
        assertEquals("Outpatient", activity.supportActionBar!!.title)
    }
}

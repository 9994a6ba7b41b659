package net.calraria.jobs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.covers.viewmodel.CoverViewModel
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.dashboard.AuthenticateFragment
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.dashboard.MyCardsFragment
import app.ui.listeners.MyCardsCoverListener
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment
import net.calraria.ui.view.dashboard.SpentAmountInvoicesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import net.calraria.TestHost.texts

/** Issue 11: scheme benefits, the PIN gate, a benefit's visits and a visit's invoice lines (member Jane, cover 501). */
@RunWith(RobolectricTestRunner::class)
class Issue11BenefitsTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: DashboardActivity
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    private val coverVm get() = ViewModelProvider(activity)[CoverViewModel::class.java]

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as T

    /** The first visible row of [list] whose texts include [text]. */
    private fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        TestHost.waitUntil {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { v -> texts(v).any { it.contains(text) } }
            found != null
        }
        return found!!
    }


    /** Landing -> "My Benefits" -> my cards -> Jane's principal cover, as a member taps through. */
    private fun openSchemeBenefits() {
        TestHost.freshBackend()
        TestHost.signedInUser()
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        row(activity.findViewById(R.id.recyclerView), "My Benefits").findViewById<View>(R.id.cardView).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        // Jane's principal cover (501) as the cards list's own listener receives its tap.
        val cards = current<MyCardsFragment>()
        TestHost.waitUntil { cards.coversPagedAdapter.snapshot().any { it?.beneficiaryId == 501L } }
        MyCardsCoverListener(cards).onSelected(cards.coversPagedAdapter.snapshot().first { it?.beneficiaryId == 501L }!!)
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsFragment }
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
        TestHost.waitUntil { gate.user != null }
        val b = gate.binding
        val keys = listOf(b.keypadButton10, b.keypadButton1, b.keypadButton2, b.keypadButton3, b.keypadButton4,
            b.keypadButton5, b.keypadButton6, b.keypadButton7, b.keypadButton8, b.keypadButton9)
        pin.forEach { keys[it - '0'].performClick(); TestHost.waitUntil { true } }
    }

    @Test
    fun balancesShowAsTreeWithTheCoverValidity() {
        openSchemeBenefits()
        val tree = coverVm.balances.value!!.associate { b -> b.benefitName to b.childBenefits!!.map { it.benefitName } }
        assertEquals(mapOf("Inpatient" to listOf("Maternity"), "Outpatient" to listOf("Dental", "Optical")), tree)
        TestHost.waitUntil { TestHost.screenTexts(activity).containsAll(listOf("Inpatient", "Outpatient", "30 June 2027")) }
    }

    @Test
    fun wrongPinShowsTheErrorAndTheRightPinPassesTheGate() {
        openSchemeBenefits()
        row(activity.findViewById(R.id.benefitsRecyclerView), "Outpatient").findViewById<View>(R.id.cardMembers).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.authenticateFragment }
        val gate = current<AuthenticateFragment>()
        TestHost.waitUntil { gate.binding.messageLabel.text == "Hi Jane," }
        // Not signed in on this device: the PIN is checked on the backend.
        gate.user = gate.user!!.copy(signedIn = false)
        enterPin("9999")
        TestHost.waitUntil { ShadowDialog.getLatestDialog()?.let { d -> texts(d.window!!.decorView).contains("Authentication failed") } == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals(R.id.authenticateFragment, nav.currentDestination?.id)
        enterPin("1234")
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
        assertEquals("Outpatient", spend.benefitButtonsAdapter.selectedBenefit!!.benefitName)
        assertEquals(View.GONE, spend.binding.emptyText.visibility)
        val first = row(spend.binding.invoiceRecyclerView, "INV-MP-31140")
        assertTrue(texts(first).contains("MP Shah Hospital"))
    }

    @Test
    fun visitOpensItsBilledLines() {
        openSchemeBenefits()
        tapBenefitAndEnter("Outpatient", "1234")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.schemeBenefitsInvoicesFragment }
        val spend = current<SchemeBenefitsInvoicesFragment>()
        row(spend.binding.invoiceRecyclerView, "INV-MP-31140").findViewById<View>(R.id.tvSeeMore).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.spentAmountInvoicesFragment }
        val detail = current<SpentAmountInvoicesFragment>()
        TestHost.waitUntil { detail.billedItemsListingAdapter.itemCount > 0 }
        assertEquals(listOf("Consultation - General Practitioner", "Malaria rapid test"), detail.billedItemsListingAdapter.lines.map { it.description })
        row(detail.binding.recyclerView, "Consultation - General Practitioner")
        val texts = TestHost.screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Invoice No: INV-MP-31140", "KES: 3,950.00", "Outpatient", "MP Shah Hospital")))
        assertEquals("Outpatient", activity.supportActionBar!!.title)
    }
}

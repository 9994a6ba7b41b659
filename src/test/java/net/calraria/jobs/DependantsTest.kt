/*
 * Walks a signed-in member from the landing's Link Card entry, through the card list, to the
 * dependants of principal cover SAF-0101-00 and then to one dependant's linked-numbers screen. It
 * checks what is listed, linking and unlinking numbers, and the refusals. Screens are reached by
 * clicking rows found by their text and then polling the nav controller's destination, since
 * navigation and loading run in the background. The current fragment is read from the nav host's
 * child fragment manager, and stored links are checked through the CoverViewModel's repository so
 * they can be compared with the UI.
 */
package net.calraria.jobs

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FamilyMembersAdapter
import com.google.gson.Gson
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import app.covers.viewmodel.CoverViewModel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.dashboard.LinkCardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import net.calraria.TestHost.row
import net.calraria.TestHost.texts

/** A principal cover's dependants and the phone numbers linked to a dependant's card (Jane, cover 501). */
@RunWith(RobolectricTestRunner::class)
class DependantsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Set by openDependants, so nav, coverVm and current() only work after it has run.
     */
    private lateinit var activity: DashboardActivity
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    /**
     * Scoped to the activity, so ViewModelProvider(activity) returns the same instance on every
     * call rather than a new one.
     */
    private val coverVm get() = ViewModelProvider(activity)[CoverViewModel::class.java]

    /**
     * Takes the nav host's first child fragment as the shown destination. The cast is unchecked,
     * so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0] as T


    private fun rowTexts(list: RecyclerView): List<String> {
        // Measuring and laying out in a large box binds enough rows for the text walk. Only
        // attached children are read, so rows past 4000 px would not be included.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }


    /** The numbers linked to [beneficiaryId] on the stand-in, through the app's own repository. */
    @Suppress("UNCHECKED_CAST")
    private fun linkedOnBackend(beneficiaryId: Long): List<String> = runBlocking(Dispatchers.IO) {
        (coverVm.repository.getLinkedDependants(beneficiaryId).last().data as List<net.calraria.data.api.dto.v2.LinkResponse>).map { it.phoneNumber }
    }

    /** Landing -> "Link Card" -> my cards -> Jane's principal cover 501: the dependants screen. */
    private fun openDependants() {
        TestHost.freshBackend()
        TestHost.signedInUser()
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        row(activity.findViewById(R.id.recyclerView), "Link Card").findViewById<View>(R.id.cardView).performClick()
        // Navigation follows the click asynchronously, so the test waits for the destination.
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        val cards = current<Fragment>().requireView().findViewById<RecyclerView>(R.id.memberRecyclerView)
        // SAF-0101-00 is the principal cover whose dependants are opened.
        row(cards, "SAF-0101-00").findViewById<View>(R.id.layoutBg).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.dependantsFragment }
    }

    private fun members(): RecyclerView = current<Fragment>().requireView().findViewById(R.id.recyclerView)

    /** Dependants -> [name]'s row: the link card screen with its numbers loaded. */
    private fun openLinkCard(name: String): LinkCardFragment {
        // A dependant row's cardMembers view opens that dependant's link card screen.
        row(members(), name).findViewById<View>(R.id.cardMembers).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.linkCardFragment }
        val f = current<LinkCardFragment>()
        // The screen is returned only once its view model holds linked numbers, so callers see
        // either the loaded list or the empty notice.
        TestHost.waitUntil { f.linkViewModel.linkResponses.value != null }
        return f
    }

    /** The link button's dialog: Kenya (+254) and [number] typed, then "Link". Returns the dialog. */
    private fun submitNumber(link: LinkCardFragment, number: String): Dialog {
        // The fab opens the link dialog. The country picker is set to code 254, so a local number
        // such as 700111222 is stored and shown as +254700111222.
        link.requireView().findViewById<View>(R.id.fab).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<CountryCodePicker>(R.id.countryCodePicker).setCountryForPhoneCode(254)
        dialog.findViewById<TextInputEditText>(R.id.tiePhoneNumber).setText(number)
        dialog.findViewById<View>(R.id.btnLink).performClick()
        TestHost.waitUntil { true }
        return dialog
    }

    private fun list(link: LinkCardFragment): RecyclerView = link.requireView().findViewById(R.id.linkedRecyclerView)
    /**
     * tvYetTo is the notice shown while the card has no linked numbers.
     */
    private fun notLinkedYetShown(link: LinkCardFragment) = link.requireView().findViewById<View>(R.id.tvYetTo).visibility == View.VISIBLE

    @Test
    fun dependantsShowAndADependantsNumbersAreListed() {
        openDependants()
        row(members(), "Brian Kamau")
        assertTrue(rowTexts(members()).containsAll(listOf("Jane Wanjiku Kamau", "Peter Kamau Njoroge", "Brian Kamau", "SAF-0101-02")))
        assertTrue(TestHost.screenTexts(activity).containsAll(listOf("Dependants", "Member No: SAF-0101-00")))
        // A member the backend sends without a date of birth is listed with age 0.
        val adapter = members().adapter as FamilyMembersAdapter
        // The member is parsed from JSON without a date of birth and appended straight to the
        // adapter, then redrawn, to check its age text.
        adapter.members = adapter.members + Gson().fromJson("""{"name":"Amani Kamau","beneficiaryType":"Child"}""", BeneficiariesResponseItem::class.java)
        adapter.notifyDataSetChanged()
        assertTrue(texts(row(members(), "Amani Kamau")).contains("0 years"))
        val link = openLinkCard("Brian Kamau")
        row(list(link), "+254711000222")
        assertEquals(false, notLinkedYetShown(link))
    }

    @Test
    fun linkingANumberShowsItAndUnlinkingRemovesIt() {
        openDependants()
        val link = openLinkCard("Peter Kamau Njoroge")
        // This dependant starts with no numbers, so the empty notice must show before anything is
        // linked.
        TestHost.waitUntil { notLinkedYetShown(link) }
        submitNumber(link, "700111222")
        submitNumber(link, "700111333")
        row(list(link), "+254700111333")
        // Both numbers are stored in link order under beneficiary 502, the dependant opened above.
        assertEquals(listOf("+254700111222", "+254700111333"), linkedOnBackend(502))
        assertEquals(false, notLinkedYetShown(link))

        unlink(link, "+254700111222")
        TestHost.waitUntil { list(link).adapter!!.itemCount == 1 }
        // After the first number is removed, the remaining row is renumbered as 1.
        assertEquals(listOf("1.", "+254700111333"), texts(row(list(link), "+254700111333")).filter { it.isNotEmpty() }.take(2))
        unlink(link, "+254700111333")
        TestHost.waitUntil { notLinkedYetShown(link) && list(link).adapter!!.itemCount == 0 }
        assertEquals(emptyList<String>(), linkedOnBackend(502))
    }

    private fun unlink(link: LinkCardFragment, number: String) {
        row(list(link), number).findViewById<View>(R.id.ivArrowDown).performClick()
        // Unlinking asks for confirmation, and only the positive button removes the number.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(confirm.window!!.decorView).contains("Do you want to unlink this phone number from the card?"))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aShortNumberAndAnAlreadyLinkedOneAreRefused() {
        openDependants()
        val link = openLinkCard("Brian Kamau")
        // Eight local digits are refused by the dialog itself, which stays open and puts an error
        // on the field.
        val dialog = submitNumber(link, "71100022")
        assertTrue(dialog.isShowing)
        assertEquals("Enter a valid phone number", dialog.findViewById<TextInputLayout>(R.id.tilPhoneNumber).error)
        dialog.dismiss()

        submitNumber(link, "711000222")
        // Refused by the app itself (its message, not the backend's), and nothing changed on the backend.
        assertEquals("This phone number is already linked to the card", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("+254711000222"), linkedOnBackend(503))
    }

    @Test
    fun thePrincipalCannotBeLinked() {
        openDependants()
        // Clicking the principal's own row shows a toast and keeps the dependants screen open.
        row(members(), "Jane Wanjiku Kamau").findViewById<View>(R.id.cardMembers).performClick()
        TestHost.waitUntil { true }
        assertEquals("The principal member's card cannot be linked", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.dependantsFragment, nav.currentDestination?.id)
    }
}

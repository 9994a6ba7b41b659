/*
 * Drives the signed-in dashboard under Robolectric through two landing cards: the BMI calculator,
 * checked for its value, its highlighted band and its required-field error, and appointment
 * booking, checked through the date and time pickers, the success dialog and the return to the
 * landing. Each test builds its own activity through dashboard(), which resets the backend and
 * signs a user in first. Every click is followed by idle(), so work posted to the main looper runs
 * before anything is asserted. The helpers chain: bmiScreen calls dashboard and then tapCard, and
 * tapCard relies on idle after scrolling.
 */
package net.calraria.jobs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BmiListAdapter
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.dashboard.DashboardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The BMI calculator and booking an appointment, on the dashboard of a signed-in member. */
@RunWith(RobolectricTestRunner::class)
class BmiBookingTest {
    /**
     * Stopping Koin after each test keeps one test's global dependency context from leaking into
     * the next, since every test builds a new activity.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The backend must be reset and a user signed in before the activity is built, because setup()
     * takes the activity through create, start and resume in one call. The trailing idle lets work
     * posted during that startup finish.
     */
    private fun dashboard(): DashboardActivity {
        TestHost.freshBackend()
        TestHost.signedInUser()
        return Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Robolectric holds posted main-looper work until told to run it. Clicks that post navigation
     * or dialogs therefore need this before their results are checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the non-blank text of every TextView under root in depth-first layout order, so
     * dialog content can be read without knowing its view ids.
     */
    private fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Taps the landing's card titled [title] (the clickable card around its title). */
    private fun tapCard(activity: DashboardActivity, title: String) {
        // Scrolling to the last item makes the list bind the later cards too, so the title search
        // below can reach a card near the end.
        val menu = activity.findViewById<RecyclerView>(R.id.recyclerView)
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        idle()
        // Finds the first TextView whose text equals title in a depth-first search, or null if
        // there is none; the !! below then fails the test.
        fun find(v: View): View? = if (v is TextView && v.text == title) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var card = find(activity.window.decorView)!!
        // The title view itself is not clickable, so the search climbs from it to the nearest
        // ancestor with a click listener, which is the card.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        idle()
    }

    /** Taps the landing's BMI card, then computes with the given fields. */
    private fun bmiScreen(weight: String, height: String): DashboardActivity {
        val activity = dashboard()
        tapCard(activity, "BMI Calculator")
        // Confirms that the card click reached the BMI destination before the fields are filled,
        // so a failure points at navigation rather than at the calculation.
        assertEquals(R.id.bmiFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        activity.findViewById<TextView>(R.id.tieWeight).text = weight
        activity.findViewById<TextView>(R.id.tieHeight).text = height
        activity.findViewById<View>(R.id.btnCompute).performClick()
        idle()
        return activity
    }

    @Test
    fun bmiOf70kgAt175cmIs22point9InTheNormalBand() {
        // 70 kg at 175 cm gives 70 / 1.75² = 70 / 3.0625 ≈ 22.857, which is shown to one decimal
        // as 22.9.
        val activity = bmiScreen("70", "175")
        assertEquals("22.9", activity.findViewById<TextView>(R.id.tvBmiValue).text.toString())
        // After computing, exactly one of the eight rows in the band table should be highlighted.
        val items = (activity.findViewById<RecyclerView>(R.id.bmi_values_table).adapter as BmiListAdapter).bmiItems
        assertEquals(listOf("Normal"), items.filter { it.isHighlighted }.map { it.bmiStatus })
        assertEquals(8, items.size)
    }

    /** 0 kg at 0 cm is 0/0: as the calculator's comment says, it falls to the last band rather than crashing. */
    @Test
    fun zeroWeightAndHeightFallToTheLastBand() {
        val activity = bmiScreen("0", "0")
        val items = (activity.findViewById<RecyclerView>(R.id.bmi_values_table).adapter as BmiListAdapter).bmiItems
        assertEquals(listOf("Obese class III"), items.filter { it.isHighlighted }.map { it.bmiStatus })
    }

    @Test
    fun blankFieldsShowTheRequiredFieldsError() {
        // A height of a single space counts as blank, so only the weight is given and the error
        // path runs.
        val activity = bmiScreen("70", " ")
        val bar = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("Height and Weight are required fields", bar.text.toString())
        // The value label still reads 0, which shows that no computation happened.
        assertEquals("0", activity.findViewById<TextView>(R.id.tvBmiValue).text.toString())
    }

    @Test
    fun bookingWithADateAndTimeShowsTheSuccessDialogAndGoesBack() {
        val activity = dashboard()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        tapCard(activity, "Book Appointment")
        assertEquals(R.id.bookAppointmentFragment, nav.currentDestination?.id)

        // Tapping the date field opens a DatePickerDialog. Its month argument is zero-based, so
        // index 5 appears as 06 in the formatted field.
        activity.findViewById<View>(R.id.tieAppointDate).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 5, 20) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The time 14:05 is set on the picker and is expected back in the field in 12-hour form
        // with an AM/PM suffix.
        activity.findViewById<View>(R.id.tieAppointTime).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(14, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("20/06/2030", activity.findViewById<TextView>(R.id.tieAppointDate).text.toString())
        assertEquals("02:05 PM", activity.findViewById<TextView>(R.id.tieAppointTime).text.toString())

        activity.findViewById<View>(R.id.btnBook).performClick()
        idle()
        // Booking with both fields set shows an AlertDialog, and confirming it navigates back to
        // the landing destination.
        val success = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(success.window!!.decorView).containsAll(listOf("Success", "Your appointment has been scheduled successfully.")))
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(R.id.landingFragment, nav.currentDestination?.id)
    }
}

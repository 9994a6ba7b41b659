/*
 * Builds the appointment form: facility and subject dropdowns filled from fixed arrays, date, time
 * and description fields, and a book button. The binding is kept across view recreations, so
 * onViewCreated rewires the same views each time. Picking a date in CalendarPicker writes it into
 * the fragment's calendar field and then formats it into the date field. Time clicks go to
 * ClickDispatcher and book clicks go to ViewClickHandler.
 */
package net.calraria.ui.view.dashboard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import app.ui.listeners.ClickDispatcher
import app.ui.listeners.ViewClickHandler
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.BookAppointmentBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import net.calraria.R
import picker.CalendarPicker

class BookAppointmentFragment : BaseFragment() {

    lateinit var binding: BookAppointmentBinding
    @JvmField
    val calendar: Calendar = Calendar.getInstance()
    /**
     * These are the fixed choices for the dropdowns, shown in this order.
     */
    private val facilities = arrayOf("Example Clinic North", "Example Clinic Central", "Example Clinic South")
    private val subjects = arrayOf("Consultation", "Enquiry", "Therapy", "Health")
    @JvmField
    val currentCalendar = Calendar.getInstance()

    /**
     * Every later call returns the same root view, so text typed into the form stays in place when
     * the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created once and reused on later view creations.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_book_appointment, container, false)
            val actFacility = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.actFacility)
                ?: throw missingView(view, R.id.actFacility)
            val actSubject = ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.actSubject)
                ?: throw missingView(view, R.id.actSubject)
            val btnBook = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnBook)
                ?: throw missingView(view, R.id.btnBook)
            val tieAppointDate = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tieAppointDate)
                ?: throw missingView(view, R.id.tieAppointDate)
            val tieAppointTime = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tieAppointTime)
                ?: throw missingView(view, R.id.tieAppointTime)
            val tieDescription = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.tieDescription)
                ?: throw missingView(view, R.id.tieDescription)
            val tilAppointDate = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilAppointDate)
                ?: throw missingView(view, R.id.tilAppointDate)
            val tilAppointTime = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilAppointTime)
                ?: throw missingView(view, R.id.tilAppointTime)
            val tilDescription = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilDescription)
                ?: throw missingView(view, R.id.tilDescription)
            val tilFacility = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilFacility)
                ?: throw missingView(view, R.id.tilFacility)
            val tilSubject = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilSubject)
                ?: throw missingView(view, R.id.tilSubject)
            // The root of fragment_book_appointment must be a ScrollView for this cast to succeed.
            binding = BookAppointmentBinding(
                view as ScrollView, actFacility, actSubject, btnBook, tieAppointDate, tieAppointTime,
                tieDescription, tilAppointDate, tilAppointTime, tilDescription, tilFacility, tilSubject
            )
        }
        return binding.root
    }

    // Fails like a generated view binding when a required child view is absent.
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar?.show()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(R.string.book_appointment)

        // Both adapters use the platform's one-line dropdown item layout.
        val facilityAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            facilities
        )

        val subjectAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            subjects
        )

        // With a threshold of 1, suggestions start after a single typed character.
        binding.actFacility.threshold = 1
        binding.actFacility.setAdapter(facilityAdapter)
        binding.actSubject.threshold = 1
        binding.actSubject.setAdapter(subjectAdapter)


        // A new picker is configured on each onViewCreated, and the lct_blue color from resources
        // is applied to its theme, text, fab, header and accent colors.
        val datePicker = CalendarPicker()
        datePicker.pickerContext = requireContext()
        val lctBlue = ContextCompat.getColor(requireContext(), R.color.lct_blue)
        datePicker.typeFaceColor = lctBlue
        datePicker.themeColor = lctBlue
        datePicker.textColor = lctBlue
        datePicker.fabColor = lctBlue
        datePicker.headerColor = lctBlue
        datePicker.accentColor = lctBlue
        // This later assignment replaces the lct_blue typeface color set above, so the typeface
        // ends up black.
        datePicker.typeFaceColor = Color.BLACK
        // This reads the context assigned to pickerContext just above, so that assignment must
        // come first.
        datePicker.drawable = ContextCompat.getDrawable(datePicker.pickerContext, R.drawable.ic_close)
        datePicker.onDateSetListener = object : CalendarPicker.OnDateSetListener {
            override fun onDateSet(month: Int, day: Int, year: Int) {
                // Only year, month and day change here; the time of day from
                // Calendar.getInstance() stays in calendar. The month is stored as given, and
                // since Calendar.MONTH counts from 0, the dd/MM/yyyy pattern prints month 0 as 01.
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                binding.tieAppointDate.setText(
                    SimpleDateFormat("dd/MM/yyyy").format(
                        calendar.time
                    )
                )
            }

            // Cancelling or dismissing the picker leaves both calendar and the date field
            // unchanged.
            override fun onCancel() {}

            override fun onDismiss() {}
        }

        // Each tap shows the picker through the child fragment manager, with no tag.
        binding.tieAppointDate.setOnClickListener {
            datePicker.show(childFragmentManager, null)
        }


        binding.tieAppointTime.setOnClickListener {
            ClickDispatcher(this, 0).onClick(it)
        }

        binding.btnBook.setOnClickListener {
            ViewClickHandler(this, 1).onClick(it)
        }

    }
}

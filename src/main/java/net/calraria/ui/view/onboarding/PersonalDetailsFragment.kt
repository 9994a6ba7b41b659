/*
 * Builds the onboarding screen that collects a user's name, date of birth, identification type and
 * number, email and gender. onCreateView inflates the layout and builds the binding only on the
 * first call, while onViewCreated runs on every view creation and attaches the ID-type adapter,
 * click listeners, a new date-of-birth picker and field validation each time. The picker and the
 * date field share the dobCalendar field, so a date picked once stays the picker's starting date
 * when the view is shown again. The fragment shares LoginViewModel with its host activity through
 * Koin.
 */
package net.calraria.ui.view.onboarding

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.PersonalDetailsBinding
import model.IdType
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import picker.CalendarPicker
import app.covers.viewmodel.LoginViewModel
import java.util.Calendar
import java.text.SimpleDateFormat
import app.ui.listeners.ClickDispatcher2
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.ViewClickHandler

class PersonalDetailsFragment : BaseFragment() {

    lateinit var binding: PersonalDetailsBinding
    /**
     * sharedViewModel resolves the activity-scoped instance, so every fragment of the same
     * activity that uses it sees the same LoginViewModel.
     */
    val viewModel: LoginViewModel by sharedViewModel()

    var selectedGender = NO_GENDER
    val nowCalendar = Calendar.getInstance()
    /**
     * Calendar.add keeps the day and month, and clamps invalid days; on 29 February the result is
     * 28 February, eighteen years earlier.
     */
    val dobCalendar = Calendar.getInstance().apply { add(Calendar.YEAR, -18) } // once: the view is made again on Back

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When binding is already set, the earlier views are returned unchanged, so text typed
        // before stays in the fields. If the layout root is not a ScrollView, the cast below
        // throws ClassCastException.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_personal_details, container, false)

            // Finds a required child view or fails naming the missing ID
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val actIdentificationType = requireChild<MaterialAutoCompleteTextView>(R.id.actIdentificationType)
            val btnFemale = requireChild<MaterialButton>(R.id.btnFemale)
            val btnFinish = requireChild<AppCompatButton>(R.id.btnFinish)
            val btnMale = requireChild<MaterialButton>(R.id.btnMale)
            val guideline = requireChild<Guideline>(R.id.guideline)
            val tieDob = requireChild<TextInputEditText>(R.id.tieDob)
            val tieEmail = requireChild<TextInputEditText>(R.id.tieEmail)
            val tieFirstName = requireChild<TextInputEditText>(R.id.tieFirstName)
            val tieNationalId = requireChild<TextInputEditText>(R.id.tieNationalId)
            val tieSurname = requireChild<TextInputEditText>(R.id.tieSurname)
            val tilDob = requireChild<TextInputLayout>(R.id.tilDob)
            val tilEmail = requireChild<TextInputLayout>(R.id.tilEmail)
            val tilFirstName = requireChild<TextInputLayout>(R.id.tilFirstName)
            val tilIdentificationType = requireChild<TextInputLayout>(R.id.tilIdentificationType)
            val tilNationalId = requireChild<TextInputLayout>(R.id.tilNationalId)
            val tilSurname = requireChild<TextInputLayout>(R.id.tilSurname)
            val tvGender = requireChild<TextView>(R.id.tvGender)
            val tvTitle = requireChild<TextView>(R.id.tvTitle)
            binding = PersonalDetailsBinding(
                view as ScrollView, actIdentificationType,
                btnFemale, btnFinish, btnMale, guideline,
                tieDob, tieEmail, tieFirstName, tieNationalId, tieSurname,
                tilDob, tilEmail, tilFirstName, tilIdentificationType,
                tilNationalId, tilSurname, tvGender, tvTitle
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val idTypes = arrayOf(
            IdType.NATIONAL_ID,
            IdType.PASSPORT,
            IdType.MILITARY_ID,
            IdType.ALIEN_ID
        )
        // ArrayAdapter fills each simple_list_item_1 row from the element's toString(), so the
        // dropdown shows IdType values as their string form.
        val idTypeAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            idTypes
        )
        val idTypeView = binding.actIdentificationType
        idTypeView.setAdapter(idTypeAdapter)

        binding.btnFinish.setOnClickListener { onBtnFinishClicked() }
        binding.btnMale.setOnClickListener(ClickDispatcher2(this, 2))
        binding.btnFemale.setOnClickListener(FragmentClickListener(this, 7))

        // Default the picker to 18 years before today
        val dobPicker = CalendarPicker()
        // pickerContext must be set before the drawable assignment below, which loads the icon
        // through dobPicker.pickerContext.
        dobPicker.pickerContext = requireContext()
        dobPicker.date = dobCalendar
        // displayedDate is assigned the same dobCalendar only when the picker's followDate flag is
        // true. Otherwise displayedDate is left at whatever the picker already holds.
        if (dobPicker.followDate) {
            dobPicker.displayedDate = dobCalendar
        }
        val blue = ContextCompat.getColor(requireContext(), R.color.lct_blue)
        dobPicker.typeFaceColor = blue
        dobPicker.themeColor = blue
        dobPicker.textColor = blue
        dobPicker.fabColor = blue
        dobPicker.headerColor = blue
        dobPicker.accentColor = blue
        dobPicker.typeFaceColor = Color.BLACK
        dobPicker.drawable = ContextCompat.getDrawable(dobPicker.pickerContext, R.drawable.ic_calendar)
        // Cancelling clears the field, so no earlier choice stays visible.
        // The picker sets dobCalendar itself (it is the picker's date); the field shows the date picked.
        dobPicker.onDateSetListener = object : CalendarPicker.OnDateSetListener {
            override fun onDateSet(month: Int, day: Int, year: Int) {
                // The field is formatted from dobCalendar, not from the month, day and year
                // arguments; a dobCalendar on 5 March 2006 shows as "05/03/2006".
                binding.tieDob.setText(SimpleDateFormat("dd/MM/yyyy").format(dobCalendar.time))
            }
            override fun onCancel() {}
            override fun onDismiss() {}
        }
        dobPicker.onCancelClick = {
            binding.tieDob.text = null
        }

        // Showing through childFragmentManager ties the picker dialog to this fragment rather than
        // to the activity.
        binding.tieDob.setOnClickListener {
            dobPicker.show(childFragmentManager)
        }

        // Validation is wired for all five text fields but not for the ID-type dropdown, and
        // long-press paste is added only to the first-name field.
        binding.tieFirstName.setTextAndValidate(binding.tilFirstName)
        binding.tieSurname.setTextAndValidate(binding.tilSurname)
        binding.tieDob.setTextAndValidate(binding.tilDob)
        binding.tieNationalId.setTextAndValidate(binding.tilNationalId)
        binding.tieEmail.setTextAndValidate(binding.tilEmail)
        binding.tieFirstName.setLongPressPaste(requireActivity())
    }

    /**
     * Marks a choice between two buttons by tinting the chosen one's background navy and the
     * other's white. It reads colours through requireContext(), so it must run only while the
     * fragment is attached.
     */
    fun setButtonTints(btnOn: MaterialButton, btnOff: MaterialButton) {
        btnOn.background.setTint(ContextCompat.getColor(requireContext(), R.color.lct_navy_blue4))
        btnOff.background.setTint(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun onBtnFinishClicked() {
        // A new ViewClickHandler is built on each click, and the finish button is passed in as the
        // clicked view.
        ViewClickHandler(this, 6).onClick(binding.btnFinish)
    }

    companion object {
        /**
         * Zero is selectedGender's starting value before either gender button is used.
         */
        const val NO_GENDER = 0
    }

}

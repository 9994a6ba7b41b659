/*
 * Shows the PIN entry screen, building its view binding by hand from the fragment_auth_pin layout.
 * Each required view is looked up, and the binding is created once per fragment instance. Later
 * calls to onCreateView return the same root instead of inflating again. onViewCreated runs after
 * that on every view creation and applies PIN formatting, input-layout setup and the finish
 * button's click handler to the views in that binding. The LoginViewModel is shared through Koin
 * with the host activity.
 */
package net.calraria.ui.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.session.BaseFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.ProfileEditBinding
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.LoginViewModel
import app.ui.listeners.FragmentClickListener

class AuthPinFragment : BaseFragment() {

    lateinit var binding: ProfileEditBinding
    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments in the same activity
     * that use sharedViewModel get the same LoginViewModel instance.
     */
    val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built only on the first call for this fragment instance. When the view is
        // recreated, the existing root is returned, so the same view objects and the text they
        // hold are reused.
        if (!this::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_auth_pin, container, false)
            // Throws with the resource name of a required view that is absent
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            // Each lookup fails fast. The first absent ID stops view creation with a
            // NullPointerException naming that resource, so the binding is never built with a
            // missing field.
            val btnFinish = view.findViewById<AppCompatButton>(R.id.btnFinish) ?: missing(R.id.btnFinish)
            val grpPinInputs = view.findViewById<Group>(R.id.grpPinInputs) ?: missing(R.id.grpPinInputs)
            val guideline = view.findViewById<Guideline>(R.id.guideline) ?: missing(R.id.guideline)
            val tieConfirmPIN = view.findViewById<TextInputEditText>(R.id.tieConfirmPIN) ?: missing(R.id.tieConfirmPIN)
            val tieDigit1 = view.findViewById<TextInputEditText>(R.id.tieDigit1) ?: missing(R.id.tieDigit1)
            val tieDigit2 = view.findViewById<TextInputEditText>(R.id.tieDigit2) ?: missing(R.id.tieDigit2)
            val tieDigit3 = view.findViewById<TextInputEditText>(R.id.tieDigit3) ?: missing(R.id.tieDigit3)
            val tieDigit4 = view.findViewById<TextInputEditText>(R.id.tieDigit4) ?: missing(R.id.tieDigit4)
            val tieNewPIN = view.findViewById<TextInputEditText>(R.id.tieNewPIN) ?: missing(R.id.tieNewPIN)
            val tilConfirmPIN = view.findViewById<TextInputLayout>(R.id.tilConfirmPIN) ?: missing(R.id.tilConfirmPIN)
            val tilDigit1 = view.findViewById<TextInputLayout>(R.id.tilDigit1) ?: missing(R.id.tilDigit1)
            val tilDigit2 = view.findViewById<TextInputLayout>(R.id.tilDigit2) ?: missing(R.id.tilDigit2)
            val tilDigit3 = view.findViewById<TextInputLayout>(R.id.tilDigit3) ?: missing(R.id.tilDigit3)
            val tilDigit4 = view.findViewById<TextInputLayout>(R.id.tilDigit4) ?: missing(R.id.tilDigit4)
            val tilNewPIN = view.findViewById<TextInputLayout>(R.id.tilNewPIN) ?: missing(R.id.tilNewPIN)
            val tvConfirmPIN = view.findViewById<TextView>(R.id.tvConfirmPIN) ?: missing(R.id.tvConfirmPIN)
            val tvEnterPin = view.findViewById<TextView>(R.id.tvEnterPin) ?: missing(R.id.tvEnterPin)
            val tvNewPIN = view.findViewById<TextView>(R.id.tvNewPIN) ?: missing(R.id.tvNewPIN)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle) ?: missing(R.id.tvTitle)
            // The layout's root must be a ScrollView, or this cast throws ClassCastException. The
            // arguments follow the binding constructor's parameter order. Many of them share a
            // type, so swapping two would still compile but would attach the wrong views.
            binding = ProfileEditBinding(
                view as ScrollView,
                btnFinish,
                grpPinInputs,
                guideline,
                tieConfirmPIN,
                tieDigit1,
                tieDigit2,
                tieDigit3,
                tieDigit4,
                tieNewPIN,
                tilConfirmPIN,
                tilDigit1,
                tilDigit2,
                tilDigit3,
                tilDigit4,
                tilNewPIN,
                tvConfirmPIN,
                tvEnterPin,
                tvNewPIN,
                tvTitle
            )
        }
        return binding.root
    }

    /**
     * Runs on each view creation, so the setup calls and the click listener below are applied
     * again to the reused binding views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the new-PIN field gets setupPinInput, tied to the host activity. The confirm field
        // gets only the input-layout setup that follows.
        setupPinInput(binding.tieNewPIN, requireActivity())
        setupPinInputLayout(binding.tieNewPIN, binding.tilNewPIN)
        setupPinInputLayout(binding.tieConfirmPIN, binding.tilConfirmPIN)
        binding.btnFinish.setOnClickListener(FragmentClickListener(this, 4))
    }
}

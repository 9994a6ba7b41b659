/*
 * Shows the PIN reset form, with a new-PIN field, a confirmation field and a finish button, and
 * shares LoginViewModel with the host activity. onCreateView inflates the layout and builds the
 * binding only on the first call, so a recreated view keeps the same widgets and any typed text.
 * onViewCreated then attaches the finish listener, turns off selection on the confirmation field
 * and wires validation on both PIN fields. It also enables long-press paste, but only on the new
 * PIN.
 */
package net.calraria.ui.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import app.session.NoSelectionActionModeCallback
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ui.binding.ContainerBinding
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.covers.viewmodel.LoginViewModel
import app.ui.listeners.ClickDispatcher

class ResetPasswordFragment : BaseFragment() {

    lateinit var binding: ContainerBinding
    val viewModel: LoginViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the first call inflates; later calls return the retained root. If the root is not a
        // ConstraintLayout, the cast below throws ClassCastException.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_reset_password, container, false)

            // Finds a required child view or fails naming the missing ID
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

            val btnFinishReset = requireChild<AppCompatButton>(R.id.btnFinishReset)
            val tieConfirmPIN = requireChild<TextInputEditText>(R.id.tieConfirmPIN)
            val tieNewPIN = requireChild<TextInputEditText>(R.id.tieNewPIN)
            val tilConfirmPIN = requireChild<TextInputLayout>(R.id.tilConfirmPIN)
            val tilNewPIN = requireChild<TextInputLayout>(R.id.tilNewPIN)
            val tvConfirmPIN = requireChild<TextView>(R.id.tvConfirmPIN)
            val tvEnter = requireChild<TextView>(R.id.tvEnter)
            val tvNewPIN = requireChild<TextView>(R.id.tvNewPIN)
            val tvTitle = requireChild<TextView>(R.id.tvTitle)
            // The arguments must follow ContainerBinding's constructor order, because
            // onViewCreated casts each binding property back to a concrete widget type. A mismatch
            // surfaces there as a ClassCastException.
            binding = ContainerBinding(
                view as ConstraintLayout, btnFinishReset, tieConfirmPIN, tieNewPIN,
                tilConfirmPIN, tilNewPIN, tvConfirmPIN, tvEnter, tvNewPIN, tvTitle
            )
        }
        return binding.rootLayout as ConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The reset itself: both PINs filled and equal, then posted (ClickDispatcher's reset case).
        (binding.finishButton as AppCompatButton).setOnClickListener(ClickDispatcher(this, 5))
        val confirmPasswordEditText = binding.confirmPinInput as TextInputEditText
        // Three settings together keep the confirmation field from offering selection. The custom
        // action-mode callback covers the selection menu, isLongClickable stops long presses and
        // setTextIsSelectable(false) turns off selectable text. The new-PIN field gets none of
        // these and instead receives long-press paste below.
        with (confirmPasswordEditText) {
            setCustomSelectionActionModeCallback(NoSelectionActionModeCallback())
            isLongClickable = false
            setTextIsSelectable(false)
        }
        // Each PIN input is validated against its own TextInputLayout, so any error shows under
        // the matching field.
        val newPinLayout = binding.newPinLayout as TextInputLayout
        (binding.newPinInput as TextInputEditText).setTextAndValidate(newPinLayout)
        val confirmPinLayout = binding.confirmPinLayout as TextInputLayout
        (binding.confirmPinInput as TextInputEditText).setTextAndValidate(confirmPinLayout)
        (binding.newPinInput as TextInputEditText).setLongPressPaste(requireActivity())
    }

}

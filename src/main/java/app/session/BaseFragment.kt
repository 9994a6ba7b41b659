/*
 * Shared helpers for the app's fragments. It navigates through the enclosing NavHostFragment's
 * controller, builds a message-only progress dialog (with several alias names) that callers show
 * and dismiss themselves, and sets up phone and PIN fields. The field helpers clear a layout's
 * error on edit, raise the soft keyboard, or paste clipboard text on a long press.
 */
package app.session

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Base of the dashboard and onboarding fragments: navigation by action or destination id and the
 * progress dialog they show while a request runs.
 */
open class BaseFragment : Fragment() {

    /** Navigates with an action or destination id of the current navigation graph. */
    fun navigate(id: Int) {
        // findNavController throws IllegalStateException when the fragment has no NavHostFragment
        // ancestor. navigate throws IllegalArgumentException when the id is unknown from the
        // current destination.
        NavHostFragment.findNavController(this).navigate(id)
    }

    /**
     * navigateTo and navigateToAction are aliases that behave exactly like navigate.
     */
    fun navigateTo(id: Int) = navigate(id)

    /** The NavController of the NavHostFragment holding this fragment. */
    fun findNavController(): NavController = NavHostFragment.findNavController(this)

    fun navigateToAction(id: Int) = navigate(id)

    /**
     * Builds (does not show) a dialog carrying the message; callers show and dismiss it around
     * their request.
     */
    fun createProgressDialog(context: Context, cancelable: Boolean, message: String): AlertDialog {
        // The dialog has a message and no buttons. With cancelable false, neither back nor an
        // outside tap closes it, so only the caller's dismiss does.
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .create()
    }

    /**
     * Like the two aliases below, it returns the dialog from createProgressDialog without showing
     * it.
     */
    fun showProgressDialog(context: Context, cancelable: Boolean, message: String): AlertDialog =
        createProgressDialog(context, cancelable, message)

    fun createLoadingDialog(context: Context, cancelable: Boolean, message: String): AlertDialog =
        createProgressDialog(context, cancelable, message)

    fun buildProgressDialog(context: Context, cancelable: Boolean, message: String): AlertDialog =
        createProgressDialog(context, cancelable, message)

    /** Phone field: digits only, and a shown error is cleared as soon as the text changes. */
    fun setupPhoneInput(input: TextInputEditText, layout: TextInputLayout) {
        // TYPE_CLASS_PHONE selects the dial-pad keyboard.
        input.inputType = InputType.TYPE_CLASS_PHONE
        input.doAfterTextChanged { layout.error = null }
    }

    /** PIN field: hidden digits, focused with the soft keyboard shown. */
    fun setupPinInput(input: TextInputEditText, activity: Activity) {
        // OR-ing the password variation into the number class masks the typed digits.
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // Focus comes first because showSoftInput acts only on the focused view.
        input.requestFocus()
        // A null service skips the keyboard request instead of throwing.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A shown error on the PIN's layout is cleared as soon as the PIN changes. */
    fun setupPinInputLayout(input: TextInputEditText, layout: TextInputLayout) {
        input.doAfterTextChanged { layout.error = null }
    }

    /** A shown error on the field's layout is cleared as soon as its text changes. */
    fun TextInputEditText.setTextAndValidate(layout: TextInputLayout) {
        // Only installs the error-clearing watcher; it sets no text. Each call adds another
        // watcher.
        doAfterTextChanged { layout.error = null }
    }

    /** A long press pastes the clipboard's text into the field. */
    fun TextInputEditText.setLongPressPaste(activity: Activity) {
        // Returning true below consumes the long press, so the default selection and paste menu
        // does not appear.
        setOnLongClickListener {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val text = clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(activity)
            // Only the first clip item is used, coerced to text. A missing service or an empty
            // clipboard leaves the field unchanged, and setText replaces the whole text rather
            // than inserting at the cursor.
            if (text != null) setText(text)
            true
        }
    }
}

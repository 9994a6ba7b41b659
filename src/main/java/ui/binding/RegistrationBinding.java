package ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Layout binding shared by two layouts; the untyped fields hold views of a
 * different type depending on which constructor filled them.
 */
public final class RegistrationBinding {
    /**
     * The root ConstraintLayout view.
     */
    public final ConstraintLayout root;
    /**
     * Heading text.
     */
    public final TextView heading;
    /**
     * Button.
     */
    public final AppCompatButton button;
    /**
     * Form group, or the scroll view of the other layout.
     */
    public final Object formGroup;
    /**
     * Button, or the auto-complete field of the other layout.
     */
    public final Object btnCode;
    /**
     * First text input field.
     */
    public final TextInputEditText etEmail;
    /**
     * Second text input field, or the first image of the other layout.
     */
    public final Object etPass;
    /**
     * Third text input field, or the second image of the other layout.
     */
    public final Object etName;
    /**
     * Fourth text input field, or the inner layout of the other layout.
     */
    public final Object etPass2;
    public final TextInputEditText inputField;
    public final TextInputEditText firstImage;
    public final TextInputEditText secondImage;
    public final TextInputEditText contentView;
    public final AppCompatButton submitButton;
    public final View dropdown;
    public final TextView titleLabel;
    public final View scrollView;

    /**
     * Fills the fields from the first layout: formGroup holds a ScrollView, btnCode an
     * AutoCompleteTextView, etPass and etName ImageViews, and etPass2 a ConstraintLayout. Check
     * the type with instanceof before casting any Object field. The other views are not kept.
     */
    public RegistrationBinding(ScrollView scrollView, AutoCompleteTextView autoCompleteView,
                               AppCompatButton button, ImageView firstImage, ImageView secondImage,
                               ConstraintLayout root, ConstraintLayout innerLayout,
                               TextInputEditText etEmail, TextInputLayout inputLayout,
                               TextView firstText, TextView secondText, TextView heading,
                               TextView thirdText, TextView fourthText, TextView fifthText,
                               Guideline firstGuideline, Guideline secondGuideline) {
        this.formGroup = scrollView;
        this.btnCode = autoCompleteView;
        this.button = button;
        this.etPass = firstImage;
        this.etName = secondImage;
        this.root = root;
        this.etPass2 = innerLayout;
        this.etEmail = etEmail;
        this.heading = heading;
        this.inputField = etEmail;
        this.firstImage = null;
        this.secondImage = null;
        this.contentView = null;
        this.submitButton = button;
        this.dropdown = autoCompleteView;
        this.titleLabel = heading;
        this.scrollView = scrollView;
    }

    /**
     * Fills the fields from the second layout: formGroup holds a Group, btnCode a MaterialButton,
     * and etPass, etName and etPass2 TextInputEditTexts. The input layouts, error messages,
     * guideline and privacy text are not kept.
     */
    public RegistrationBinding(ConstraintLayout root, AppCompatButton button,
                               androidx.constraintlayout.widget.Group formGroup,
                               Guideline formStart, MaterialButton btnCode,
                               TextInputEditText etEmail, TextInputEditText etPass,
                               TextInputEditText etName, TextInputEditText etPass2,
                               TextInputLayout phoneInputLayout,
                               TextInputLayout emailInputLayout,
                               TextInputLayout pwInputLayout,
                               TextInputLayout usernameInputLayout,
                               TextView emailErrorMessage, TextView pwErrorMessage,
                               TextView heading, TextView privacy) {
        this.root = root;
        this.button = button;
        this.formGroup = formGroup;
        this.btnCode = btnCode;
        this.etEmail = etEmail;
        this.etPass = etPass;
        this.etName = etName;
        this.etPass2 = etPass2;
        this.heading = heading;
        this.inputField = etEmail;
        this.firstImage = etPass;
        this.secondImage = etName;
        this.contentView = etPass2;
        this.submitButton = button;
        this.dropdown = btnCode;
        this.titleLabel = heading;
        this.scrollView = formGroup;
    }
}

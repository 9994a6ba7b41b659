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
    public final TextInputEditText digit1Input;
    public final TextInputEditText digit2Input;
    public final TextInputEditText digit3Input;
    public final TextInputEditText digit4Input;
    public final AppCompatButton submitButton;
    public final View resendButton;
    public final TextView resendTimerText;
    public final View resendGroup;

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
        this.digit1Input = etEmail;
        this.digit2Input = null;
        this.digit3Input = null;
        this.digit4Input = null;
        this.submitButton = button;
        this.resendButton = autoCompleteView;
        this.resendTimerText = heading;
        this.resendGroup = scrollView;
    }

    /**
     * Fills the fields from fragment_confirm_phone_number: formGroup holds a Group, btnCode a
     * MaterialButton, and etPass, etName and etPass2 the OTP digit inputs. The input layouts,
     * guideline and the other text views are not kept.
     */
    public RegistrationBinding(ConstraintLayout root, AppCompatButton btnConfirmOTP,
                               androidx.constraintlayout.widget.Group grpResendOtp,
                               Guideline guideline, MaterialButton mbResendOtp,
                               TextInputEditText tieDigit1, TextInputEditText tieDigit2,
                               TextInputEditText tieDigit3, TextInputEditText tieDigit4,
                               TextInputLayout tilDigit1,
                               TextInputLayout tilDigit2,
                               TextInputLayout tilDigit3,
                               TextInputLayout tilDigit4,
                               TextView tvDidntReceive, TextView tvEnterPin,
                               TextView tvResendOtpIn, TextView tvTitle) {
        this.root = root;
        this.button = btnConfirmOTP;
        this.formGroup = grpResendOtp;
        this.btnCode = mbResendOtp;
        this.etEmail = tieDigit1;
        this.etPass = tieDigit2;
        this.etName = tieDigit3;
        this.etPass2 = tieDigit4;
        this.heading = tvResendOtpIn;
        this.digit1Input = tieDigit1;
        this.digit2Input = tieDigit2;
        this.digit3Input = tieDigit3;
        this.digit4Input = tieDigit4;
        this.submitButton = btnConfirmOTP;
        this.resendButton = mbResendOtp;
        this.resendTimerText = tvResendOtpIn;
        this.resendGroup = grpResendOtp;
    }
}

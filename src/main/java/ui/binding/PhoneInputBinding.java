package ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Layout binding for a phone number input.
 */
public final class PhoneInputBinding {
    /**
     * The root view, CardView
     */
    public final CardView root;
    /**
     * Phone number country code picker.
     */
    public final CountryCodePicker countryCodePicker;
    /**
     * Phone number input field.
     */
    public final TextInputEditText phoneInput;
    /**
     * Phone number input layout.
     */
    public final TextInputLayout phoneInputLayout;

    /**
     * @param root              The root CardView view.
     * @param countryCodePicker Phone number country code picker.
     * @param phoneInput        Phone number input field.
     * @param phoneInputLayout  Phone number input layout.
     */
    public PhoneInputBinding(CardView root, MaterialButton btnCancel, MaterialButton btnLink,
                             CountryCodePicker countryCodePicker, Guideline guideline,
                             TextInputEditText phoneInput, TextInputLayout phoneInputLayout,
                             TextView tvPhoneNumber) {
        // Only these four are stored; btnCancel, btnLink, guideline and tvPhoneNumber are accepted
        // but not kept, so callers needing them must find them another way.
        this.root = root;
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
    }
}

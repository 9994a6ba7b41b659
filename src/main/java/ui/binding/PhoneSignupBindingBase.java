/*
 * Abstract holder for a phone entry screen's views plus the LoginViewModel that a subclass binds.
 * Its constructor passes the binding component, root and local field count on to ViewDataBinding.
 * It keeps the button, country picker, input, input layout and one text view; editText and
 * inputLayout repeat phoneInput and phoneInputLayout under other names.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.covers.viewmodel.LoginViewModel;

public abstract class PhoneSignupBindingBase extends ViewDataBinding {

    /**
     * Not final, because setViewModel implementations assign it, and ResetPasswordBinding's
     * inverse listener reads it on each text change; it stays null until a view model is set.
     */
    public LoginViewModel viewModel;

    public final AppCompatButton button;
    public final CountryCodePicker countryCodePicker;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneInputLayout;
    public final TextView tvSignIn;
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;

    /**
     * Only the fourth TextView argument, tvSignIn, is kept; tvPhoneNumber, tvReceive, tvRemembered
     * and tvTitle go unstored.
     */
    public PhoneSignupBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton button,
         CountryCodePicker countryCodePicker, TextInputEditText phoneInput, TextInputLayout phoneInputLayout, TextView tvPhoneNumber, TextView tvReceive, TextView tvRemembered, TextView tvSignIn, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.countryCodePicker = countryCodePicker;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
        this.tvSignIn = tvSignIn;
        this.editText = phoneInput;
        this.inputLayout = phoneInputLayout;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}

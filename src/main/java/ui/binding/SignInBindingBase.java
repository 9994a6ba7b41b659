/*
 * Abstract holder for a sign-in screen with two text inputs and their layouts, plus a settable
 * LoginViewModel. The constructor passes the binding component, root and local field count on to
 * ViewDataBinding. It then stores the button, the picker, both inputs and layouts, and three text
 * views; four more fields re-expose the inputs and layouts under second names.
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

public abstract class SignInBindingBase extends ViewDataBinding {

    /**
     * Assigned by subclass setViewModel implementations and read by SignInBinding's inverse
     * listener and executeBindings; null until a view model is set.
     */
    public LoginViewModel viewModel;

    public final AppCompatButton button;

    public final CountryCodePicker countryCodePicker;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;

    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;

    public final TextView tvForgotPass;
    public final TextView linkText;
    public final TextView titleText;
    /**
     * phoneInput and passwordInput are firstInput and secondInput, and phoneInputLayout and
     * passwordInputLayout are firstInputLayout and secondInputLayout. The constructor assigns each
     * pair from one argument, and being final they never differ.
     */
    public final TextInputEditText phoneInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout phoneInputLayout;
    public final TextInputLayout passwordInputLayout;

    /**
     * Only tvForgotPass, linkText and titleText are kept of the six TextView arguments; SignInBinding
     * passes slot 12 (R.id.tvSignUp) as linkText and slot 2 (R.id.welcomeBack) as titleText.
     */
    public SignInBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, CountryCodePicker countryCodePicker, TextInputEditText firstInput, TextInputEditText secondInput, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextView tvForgotPass, TextView tvIdNumber, TextView tvNoAccountYet, TextView tvPin, TextView linkText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.countryCodePicker = countryCodePicker;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.tvForgotPass = tvForgotPass;
        this.linkText = linkText;
        this.titleText = titleText;
        this.phoneInput = firstInput;
        this.passwordInput = secondInput;
        this.phoneInputLayout = firstInputLayout;
        this.passwordInputLayout = secondInputLayout;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

}

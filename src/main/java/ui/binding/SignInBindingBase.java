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

/**
 * Base for the sign-in layout: two inputs, two input layouts, a country picker and three kept text
 * views.
 */
public abstract class SignInBindingBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public LoginViewModel viewModel;

    public final AppCompatButton button;

    public final CountryCodePicker countryCodePicker;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;

    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;

    public final TextView textView;
    public final TextView linkText;
    public final TextView titleText;
    public final TextInputEditText phoneInput;
    public final TextInputEditText passwordInput;
    public final TextInputLayout phoneInputLayout;
    public final TextInputLayout passwordInputLayout;

    static {
        // Always 0; nothing else assigns it.
        DEFAULT_VALUE = 0;
    }

    /**
     * Only textView, linkText and titleText are kept of the six TextView arguments. Names do not
     * fix the content: SignInBinding passes slot 6 (R.id.tvPin) as tvNoAccountYet, and slot 11
     * (R.id.tvNoAccountYet) as textView2.
     */
    public SignInBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, CountryCodePicker countryCodePicker, TextInputEditText firstInput, TextInputEditText secondInput, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TextView textView, TextView textView1, TextView textView2, TextView tvNoAccountYet, TextView linkText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.countryCodePicker = countryCodePicker;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.textView = textView;
        this.linkText = linkText;
        this.titleText = titleText;
        this.phoneInput = firstInput;
        this.passwordInput = secondInput;
        this.phoneInputLayout = firstInputLayout;
        this.passwordInputLayout = secondInputLayout;
    }

    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

}

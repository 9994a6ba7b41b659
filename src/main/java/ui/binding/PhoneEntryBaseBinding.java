/*
 * Declares, for a data-binding class, the views of a phone-number entry layout and a
 * LoginViewModel variable, and inflates that layout through DataBindingUtil. The class is
 * abstract, so the object inflate() returns is a concrete subclass, which supplies setViewModel.
 */
package ui.binding;

import net.calraria.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.covers.viewmodel.LoginViewModel;

public abstract class PhoneEntryBaseBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final CountryCodePicker countryCodePicker;
    public final TextInputEditText phoneInput;
    public final TextInputLayout phoneInputLayout;
    public final TextView tvSignIn;
    public final TextInputEditText tiePhoneNumber;
    public final TextInputLayout tilPhoneNumber;
    /**
     * Unlike the view fields this is not final, and it stays null until a view model is set.
     */
    public LoginViewModel viewModel;

    public abstract void setViewModel(LoginViewModel viewModel);

    /**
     * Keeps the button, ccp as countryCodePicker, the input, its layout and tvSignIn; tvAlreadyHaveAccount,
     * tvIdNumber and welcomeBack are not kept.
     */
    public PhoneEntryBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, CountryCodePicker ccp, TextInputEditText phoneInput, TextInputLayout phoneInputLayout, TextView tvAlreadyHaveAccount, TextView tvIdNumber, TextView tvSignIn, TextView welcomeBack) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observers for
        // watched fields from it.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.countryCodePicker = ccp;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
        this.tvSignIn = tvSignIn;
        // tiePhoneNumber and tilPhoneNumber are second names for phoneInput and phoneInputLayout,
        // the same objects.
        this.tiePhoneNumber = phoneInput;
        this.tilPhoneNumber = phoneInputLayout;
    }

    @NonNull
    public static PhoneEntryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is passed through unchanged; the result is cast to this type by generic
        // inference, so the layout's binding class must extend PhoneEntryBaseBinding or the call
        // throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_create_account, root, attachToRoot);
    }
}

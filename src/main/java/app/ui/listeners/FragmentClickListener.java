/*
 * Routes clicks from several screens through one View.OnClickListener: the action number fixed at
 * construction decides which fragment type the target is cast to and which handler runs. The
 * handlers cover auth-state observing, BMI calculation, card navigation, the nearby-hospitals
 * sheet, PIN, phone and login validation, and gender selection. Validating handlers clear old
 * field errors, set new ones on the input layouts, and pass input on to the fragment's view model
 * or a coroutine only when no error was set.
 */
package app.ui.listeners;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.regex.Pattern;

import auth.ForgotPasswordResult;
import app.covers.viewmodel.BenefitsViewModel;
import app.covers.viewmodel.LoginJob;
import app.covers.viewmodel.LoginViewModel;
import logging.Logger;
import app.session.BaseFragment;
import app.ui.model.BmiItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import net.calraria.R;
import net.calraria.data.api.dto.LoginRequest;
import net.calraria.data.api.dto.SignUpPayload;
import net.calraria.ui.view.dashboard.AuthenticateFragment;
import net.calraria.ui.view.dashboard.BmiFragment;
import net.calraria.ui.view.dashboard.MyCardsFragment;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;
import net.calraria.ui.view.onboarding.AuthPinFragment;
import net.calraria.ui.view.onboarding.CreateAccountFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import net.calraria.ui.view.onboarding.PersonalDetailsFragment;
import onboarding.coroutines.RegisterUserContinuation;

/**
 * Shared click listener; {@code action} selects which fragment's handler runs.
 */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a handler; any other value falls to the default branch, which treats the
     * target as a PersonalDetailsFragment.
     */
    public final int action;
    /**
     * Held as Object and cast per action, so a fragment of the wrong type for the action throws
     * ClassCastException on click.
     */
    public final Object target;

    public FragmentClickListener(BaseFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AuthenticateFragment authenticateFragment = (AuthenticateFragment) target;
                // One observer however often the button is tapped.
                authenticateFragment.getViewModel().getAuthState().removeObservers(authenticateFragment.getViewLifecycleOwner());
                authenticateFragment.getViewModel().getAuthState().observe(
                        authenticateFragment.getViewLifecycleOwner(),
                        new FragmentObserver(authenticateFragment, 0));
                break;
            }
            case 1: {
                BmiFragment bmiFragment = (BmiFragment) target;
                BenefitsViewModel viewModel = bmiFragment.getViewModel();
                String weight = String.valueOf(bmiFragment.binding.weightInput.getText());
                String height = String.valueOf(bmiFragment.binding.heightInput.getText());
                MutableLiveData liveData;
                Object value;
                // Whitespace-only input counts as empty and yields the error message; non-numeric
                // text passes this check and makes Float.parseFloat throw NumberFormatException.
                if (StringsKt.trim(weight).toString().length() != 0
                        && StringsKt.trim(height).toString().length() != 0) {
                    // weight in kg divided by the square of the height in metres, rounded to one decimal
                    double bmi = Math.floor(Float.parseFloat(weight) / Math.pow(Float.parseFloat(height) * 0.01, 2.0) * 10.0 + 0.5)
                            / 10.0;
                    // For weight 70 and height 175: 70 / 1.75² = 22.857, times 10 plus 0.5 floors
                    // to 229, giving 22.9.
                    viewModel.getBmi().setValue(bmi);
                    liveData = viewModel.getCategories();
                    value = viewModel.getCategoryList();
                    int index;
                    // Bands are inclusive and meet at one-decimal steps, which the rounding above
                    // ensures; 22.9 lands in index 3. NaN from 0/0, an infinite result from height
                    // 0, or a negative weight all fall through to index 7.
                    if (0.0 <= bmi && bmi <= 14.9) {
                        index = 0;
                    } else if (15.0 <= bmi && bmi <= 16.0) {
                        index = 1;
                    } else if (16.1 <= bmi && bmi <= 18.4) {
                        index = 2;
                    } else if (18.5 <= bmi && bmi <= 24.9) {
                        index = 3;
                    } else if (25.0 <= bmi && bmi <= 29.9) {
                        index = 4;
                    } else if (30.0 <= bmi && bmi <= 34.9) {
                        index = 5;
                    } else if (35.0 <= bmi && bmi <= 39.9) {
                        index = 6;
                    } else {
                        index = 7;
                    }
                    ((BmiItem) ((ArrayList) value).get(index)).isHighlighted = true;
                } else {
                    liveData = viewModel.getErrorMessage();
                    value = "Height and Weight are required fields";
                }
                // One setValue serves both branches: the category list into categories on success,
                // the error text into the error message otherwise.
                liveData.setValue(value);
                break;
            }
            case 2: {
                MyCardsFragment myCardsFragment = (MyCardsFragment) target;
                myCardsFragment.navigate(R.id.action_myCardsFragment_to_addCardFragment);
                break;
            }
            case 3: {
                NearbyHospitalsFragment hospitalsFragment = (NearbyHospitalsFragment) target;
                // Opens the sheet fully and resets the search radius to 100.
                hospitalsFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                hospitalsFragment.getViewModel().updateRadius(100.0F);
                break;
            }
            case 4: {
                AuthPinFragment pinFragment = (AuthPinFragment) target;
                String pin = String.valueOf(pinFragment.binding.pinInput.getText());
                String confirmPin = String.valueOf(pinFragment.binding.confirmPinInput.getText());
                // Old errors are cleared first so a corrected field loses its previous message.
                pinFragment.binding.pinInputLayout.setError(null);
                pinFragment.binding.confirmPinInputLayout.setError(null);
                boolean hasError = false;
                if (StringsKt.isBlank(pin)) {
                    pinFragment.binding.pinInputLayout.setError(pinFragment.getString(R.string.required_field));
                    hasError = true;
                }
                if (StringsKt.isBlank(confirmPin)) {
                    pinFragment.binding.confirmPinInputLayout.setError(pinFragment.getString(R.string.required_field));
                    hasError = true;
                }
                // Checked after the blank tests, so a mismatch replaces the confirm field's
                // required error; two blank fields are equal and keep only their required errors.
                if (!Intrinsics.areEqual(pin, confirmPin)) {
                    pinFragment.binding.confirmPinInputLayout.setError(pinFragment.getString(R.string.password_mismatch));
                    hasError = true;
                }
                if (!hasError) {
                    // The PIN is added to the payload built on earlier sign-up steps and written
                    // back before registration starts.
                    SignUpPayload payload = pinFragment.getViewModel().getSignUpPayload();
                    payload.setPin(pin);
                    pinFragment.getViewModel().setSignUpPayload(payload);
                    AlertDialog dialog = pinFragment.showProgressDialog(pinFragment.requireContext(), false, "Please wait. Processing...");
                    // launchWhenStarted suspends the registration coroutine while the fragment is
                    // below STARTED and cancels it when the lifecycle is destroyed; the coroutine
                    // is given the fragment, payload and progress dialog.
                    LifecycleOwnerKt.getLifecycleScope(pinFragment).launchWhenStarted(new RegisterUserContinuation(pinFragment, payload, dialog, null));
                }
                break;
            }
            case 5: {
                CreateAccountFragment accountFragment = (CreateAccountFragment) target;
                Editable phone = accountFragment.binding.phoneInput.getText();
                accountFragment.binding.phoneInputLayout.setError(null);
                boolean isValid;
                if (phone == null || StringsKt.isBlank(phone)) {
                    accountFragment.binding.phoneInputLayout.setError(accountFragment.getString(R.string.required_field));
                    isValid = false;
                } else {
                    // Digits only, at least nine: 712345678 passes, while 71234567 or +712345678
                    // fail.
                    Pattern pattern = Pattern.compile("^[0-9]{9,}$");
                    if (pattern.matcher(phone.toString()).matches()) {
                        isValid = true;
                    } else {
                        accountFragment.binding.phoneInputLayout.setError(accountFragment.getString(R.string.enter_valid_phone_number));
                        isValid = false;
                    }
                }

                if (isValid) {
                    // A user with verification status 1 and registration status 0 skips the number
                    // check and goes straight to personal details.
                    boolean isPendingProfile = accountFragment.getUser() != null
                            && accountFragment.getUser().verificationStatus != null
                            && accountFragment.getUser().verificationStatus.intValue() == 1
                            && accountFragment.getUser().registrationStatus != null
                            && accountFragment.getUser().registrationStatus.intValue() == 0;
                    if (isPendingProfile) {
                        String message = "it ***********************"
                                + (accountFragment.getUser() != null ? accountFragment.getUser().phoneNumber : null)
                                + ' '
                                + (accountFragment.getUser() != null ? accountFragment.getUser().verificationStatus : null);
                        // only logged in debug builds
                        if (Intrinsics.areEqual("release", "debug")) {
                            Logger.logger.log("acme_mobi " + message);
                        }
                        LoginViewModel authViewModel = accountFragment.getViewModel();
                        // A fresh payload carrying only the user's phone number, as the seventh
                        // argument, replaces any earlier payload.
                        authViewModel.setSignUpPayload(new SignUpPayload(null, null, null, null, null, null,
                                accountFragment.getUser() != null ? accountFragment.getUser().phoneNumber : null, null));
                        accountFragment.navigate(R.id.action_createAccountFragment_to_personalDetailsFragment);
                    } else {
                        LoginViewModel authViewModel = accountFragment.getViewModel();
                        Editable phoneText = accountFragment.binding.phoneInput.getText();
                        String selectedCountryCode = accountFragment.binding.countryCodePicker.getSelectedCountryCodeWithPlus();
                        // The picker's code with plus and the typed digits are joined with no
                        // separator before the view model validates the number.
                        authViewModel.validateCellNo(selectedCountryCode + phoneText, ForgotPasswordResult.NOT_REGISTERED);
                    }
                }
                break;
            }
            case 6: {
                LoginFragment loginFragment = (LoginFragment) target;
                String phone = String.valueOf(loginFragment.binding.phoneInput.getText());
                String password = String.valueOf(loginFragment.binding.passwordInput.getText());
                loginFragment.binding.phoneInputLayout.setError(null);
                loginFragment.binding.passwordInputLayout.setError(null);
                boolean hasError = false;
                if (StringsKt.isBlank(phone)) {
                    loginFragment.binding.phoneInputLayout.setError(loginFragment.getString(R.string.required_field));
                    hasError = true;
                }
                if (StringsKt.isBlank(password)) {
                    loginFragment.binding.passwordInputLayout.setError(loginFragment.getString(R.string.required_field));
                    hasError = true;
                }
                if (!hasError) {
                    String selectedCountryCode = loginFragment.binding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    // The login number is the picker's code with plus followed directly by the
                    // typed phone text.
                    LoginRequest request = new LoginRequest(selectedCountryCode + phone, password);
                    LoginViewModel authViewModel = loginFragment.getViewModel();
                    // Launched in viewModelScope, so the login keeps running if the fragment's
                    // view is destroyed and is cancelled only when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(authViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginJob(authViewModel, request, null));
                }
                break;
            }
            default: {
                PersonalDetailsFragment detailsFragment = (PersonalDetailsFragment) target;
                // Stores gender code 2, then passes the female button first and the male button
                // second to refresh both buttons' tints.
                detailsFragment.setSelectedGender(2);
                MaterialButton femaleButton = detailsFragment.binding.btnFemale;
                MaterialButton maleButton = detailsFragment.binding.btnMale;
                detailsFragment.setButtonTints(femaleButton, maleButton);
                break;
            }
        }
    }
}

/*
 * Turns one click into one of seven actions, picked by the integer code given at construction and
 * performed on a target that arrives as a plain Object. Code 0 calls a LoadStateAdapter's retry
 * function. Code 1 builds and shows a phone-number dialog for a LinkCardFragment. Codes 2 to 5
 * navigate or validate on dashboard and onboarding fragments, and any other code dismisses a
 * Dialog. The caller must pair each code with a target of the matching type, because each branch
 * casts target without checking it.
 */
package app.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import app.covers.viewmodel.LoginViewModel;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.LinkCardSubmitListener;
import auth.ForgotPasswordAction;
import net.calraria.R;
import net.calraria.ui.view.dashboard.LinkCardFragment;
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment;
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment;
import net.calraria.ui.view.onboarding.CreateAccountFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import ui.binding.PhoneInputBinding;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick. It is fixed for the listener's lifetime.
     */
    public final int actionType;
    /**
     * Must have the runtime type that actionType's branch casts to: LoadStateAdapter for 0,
     * LinkCardFragment for 1, and so on, with a Dialog for every unlisted code.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // A target whose type does not match its code fails here with ClassCastException on the
        // first click, not at construction.
        switch (this.actionType) {
            case 0:
                final LoadStateAdapter adapter = (LoadStateAdapter) this.target;
                // RetryViewHolder in LoadStateAdapter creates this listener with code 0, so a
                // footer retry tap ends up here.
                adapter.retryAction.invoke();
                return;
            case 1:
                LinkCardFragment linkCardFragment = (LinkCardFragment) this.target;
                final Dialog dialog = new Dialog(linkCardFragment.requireContext(), R.style.lctPopUpDialog);
                // Android requires window features to be requested before content is set, so this
                // call has to stay ahead of setContentView below.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Back presses and outside taps do not close the dialog. Only the listeners on its
                // two buttons can close it.
                dialog.setCancelable(false);

                View dialogView = LayoutInflater.from(linkCardFragment.requireContext()).inflate(R.layout.dialog_enter_phone_number, null, false);
                // missingId always holds the ID being looked up at the moment. If a lookup returns
                // null, the nested ifs fall through to the throw, which names that ID; for
                // example, a missing btnLink leaves missingId at R.id.btnLink.
                int missingId = R.id.btnCancel;
                MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.btnCancel);
                if (btnCancel != null) {
                    missingId = R.id.btnLink;
                    MaterialButton btnLink = (MaterialButton) ViewBindings.findChildViewById(dialogView, R.id.btnLink);
                    if (btnLink != null) {
                        missingId = R.id.countryCodePicker;
                        CountryCodePicker countryCodePicker = (CountryCodePicker) ViewBindings.findChildViewById(dialogView, R.id.countryCodePicker);
                        if (countryCodePicker != null) {
                            missingId = R.id.guideline;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(dialogView, R.id.guideline);
                            if (guideline != null) {
                                missingId = R.id.tiePhoneNumber;
                                TextInputEditText tiePhoneNumber = (TextInputEditText) ViewBindings.findChildViewById(dialogView, R.id.tiePhoneNumber);
                                if (tiePhoneNumber != null) {
                                    missingId = R.id.tilPhoneNumber;
                                    TextInputLayout tilPhoneNumber = (TextInputLayout) ViewBindings.findChildViewById(dialogView, R.id.tilPhoneNumber);
                                    if (tilPhoneNumber != null) {
                                        missingId = R.id.tvPhoneNumber;
                                        TextView tvPhoneNumber = (TextView) ViewBindings.findChildViewById(dialogView, R.id.tvPhoneNumber);
                                        if (tvPhoneNumber != null) {
                                            // The layout's root view is assumed to be a CardView.
                                            // Any other root type fails this cast.
                                            CardView root = (CardView) dialogView;
                                            final PhoneInputBinding phoneInputBinding = new PhoneInputBinding(root, btnCancel, btnLink,
                                                    countryCodePicker, guideline, tiePhoneNumber, tilPhoneNumber, tvPhoneNumber);
                                            dialog.setContentView(root);

                                            // The fragment configures the phone field and its
                                            // layout before the dialog is shown.
                                            linkCardFragment.setupPhoneInput(tiePhoneNumber, tilPhoneNumber);
                                            // ClickDispatcher receives the dialog together with
                                            // code 1.
                                            btnCancel.setOnClickListener(new ClickDispatcher(dialog, 1));
                                            // The submit listener gets the whole binding, so it
                                            // can read every view in the dialog along with the
                                            // fragment and the dialog itself.
                                            btnLink.setOnClickListener(new LinkCardSubmitListener(phoneInputBinding, linkCardFragment, dialog));

                                            dialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the seven lookups above fails. It runs before the
                // dialog's content is set or the dialog is shown.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            case 2:
                SchemeBenefitsFragment schemeBenefitsFragment = (SchemeBenefitsFragment) this.target;
                schemeBenefitsFragment.navigateToAuthenticate();
                return;
            case 3:
                ConfirmPhoneNumberFragment confirmPhoneNumberFragment = (ConfirmPhoneNumberFragment) this.target;
                confirmPhoneNumberFragment.validatePhone();
                return;
            case 4:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.target;
                createAccountFragment.navigateToAction(R.id.action_createAccountFragment_to_loginFragment);
                return;
            case 5:
                LoginFragment loginFragment = (LoginFragment) this.target;
                LoginViewModel viewModel = loginFragment.getViewModel();
                // The forgot-password state is set on the view model before navigating, so the
                // value is already in place when the navigation runs.
                viewModel.getOtpState().setValue(ForgotPasswordAction.FORGOT_PASSWORD);
                loginFragment.navigateToAction(R.id.action_loginFragment_to_forgotPasswordFragment);
                return;
            default:
                // Every code other than 0 to 5, negative values included, lands here and needs a
                // Dialog target.
                final Dialog shownDialog = (Dialog) this.target;
                shownDialog.dismiss();
                return;
        }
    }
}

/*
 * Handles the submit button of a phone-number dialog used to link a card. It validates the typed
 * number, joins it to the picked country code and refuses a number already in the view model's
 * link responses. Otherwise it shows a progress dialog and starts linkToCard in the fragment's
 * lifecycle scope.
 */
package app.ui.listeners;

import androidx.appcompat.app.AlertDialog;
import kotlin.text.StringsKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;


import java.util.List;
import java.util.regex.Pattern;

import net.calraria.R;
import net.calraria.data.api.dto.v2.LinkResponse;
import net.calraria.ui.view.dashboard.LinkCardFragment;
import ui.binding.PhoneInputBinding;

public final class LinkCardSubmitListener implements View.OnClickListener {
    public final PhoneInputBinding phoneInputBinding;
    public final LinkCardFragment fragment;
    public final Dialog dialog;

    public LinkCardSubmitListener(PhoneInputBinding phoneInputBinding, LinkCardFragment fragment, Dialog dialog) {
        this.phoneInputBinding = phoneInputBinding;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean hasError;
        Pattern pattern;
        Editable text = phoneInputBinding.phoneInput.getText();
        // Clearing the error first means a corrected entry loses the message from an earlier
        // failed attempt.
        phoneInputBinding.phoneInputLayout.setError(null);
        if (text == null || StringsKt.isBlank(text)) {
            phoneInputBinding.phoneInputLayout.setError(fragment.getString(R.string.required_field));
            hasError = true;
        } else {
            // The whole text must be nine or more ASCII digits: "123456789" passes, while
            // "12345678", a leading plus sign or any space fails with the invalid-number error.
            pattern = Pattern.compile("^[0-9]{9,}$");
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
            String input = text.toString();
            Intrinsics.checkNotNullParameter(input, "input");
            if (pattern.matcher(input).matches()) {
                hasError = false;
            } else {
                phoneInputBinding.phoneInputLayout.setError(fragment.getString(R.string.enter_valid_phone_number));
                hasError = true;
            }
        }
        if (!hasError) {
            // The input dialog is closed before the duplicate check, so a duplicate ends with the
            // dialog gone and only a toast shown.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            String selectedCountryCodeWithPlus = phoneInputBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
            Intrinsics.checkNotNullExpressionValue(selectedCountryCodeWithPlus, "bind.countryCodePicker.selectedCountryCodeWithPlus");
            // Example: picker code "+44" and text "123456789" give "+44123456789", which must
            // equal a stored phoneNumber exactly to count as already linked.
            String phoneNumber = selectedCountryCodeWithPlus + text;
            List<LinkResponse> linkResponses = fragment.getLinkViewModel().getLinkResponses().getValue();
            // A null list skips the duplicate check, and the link proceeds.
            if (linkResponses != null) {
                for (LinkResponse linkResponse : linkResponses) {
                    if (Intrinsics.areEqual(linkResponse.getPhoneNumber(), phoneNumber)) {
                        Context context = fragment.requireContext();
                        String message = fragment.getString(R.string.already_linked);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.already_linked)");
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
            AlertDialog progressDialog = fragment.createProgressDialog(fragment.requireContext(), false, "Please wait. Processing...");
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed; the progress dialog is handed to linkToCard.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LinkToCardCoroutineKt.linkToCard(fragment, phoneNumber, progressDialog, continuation));
        }
    }
}

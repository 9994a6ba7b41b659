/*
 * One LiveData observer class serves seven screens: variant selects a branch, and owner is cast to
 * the fragment type that branch expects. The branches fill member-number labels and toggle a
 * progress view. They also sync the benefit buttons adapter with a new benefit list, show toasts
 * for registration and password-reset results, and show or dismiss the login dialog. A branch that
 * touches a binding, adapter or dialog field throws UninitializedPropertyAccessException when that
 * field is still null, and the emitted value's type must match the branch or the cast fails.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.BenefitAdapter;
import app.adapter.ListDiffCallback;
import auth.ForgotPasswordResult;
import bindings.LoadingIndicatorBinding;
import kotlin.jvm.internal.Intrinsics;
import app.session.BaseFragment;
import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.DependantsFragment;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;
import net.calraria.ui.view.dashboard.SeeADoctorFragment;
import net.calraria.ui.view.onboarding.CreateAccountFragment;
import net.calraria.ui.view.onboarding.ForgotPasswordFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import databinding.FragmentSeeADoctorBinding;
import ui.binding.DependantsBinding;

public final class SwitchObserver implements Observer {
    /**
     * Fixed at construction; 0 to 5 select their own branch, and any other value takes the login
     * dialog branch.
     */
    public final int variant;
    public final Object owner;

    /**
     * owner is kept as Object and cast only inside onChanged, so a mismatched fragment fails at
     * the first emission, not here.
     */
    public SwitchObserver(BaseFragment fragment, int variant) {
        this.variant = variant;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.variant) {
            case 0:
                DependantsFragment dependantsFragment = (DependantsFragment) this.owner;
                ArrayList covers = (ArrayList) value;
                DependantsBinding dependantsBinding = dependantsFragment.binding;
                if (dependantsBinding != null) {
                    TextView memberNumber = dependantsBinding.memberNumber;
                    String template = dependantsFragment.getString(R.string.member_number_format);
                    Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.member_number_format)");
                    // The list must be non-empty: only the first cover's member number fills the
                    // template, and an empty list throws IndexOutOfBoundsException.
                    String format = String.format(template, Arrays.copyOf(new Object[]{((CoverData) covers.get(0)).getMemberNumber()}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    memberNumber.setText(format);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                NearbyHospitalsFragment nearbyHospitalsFragment = (NearbyHospitalsFragment) this.owner;
                Boolean isLoading = (Boolean) value;
                // Only Boolean.TRUE shows the progress view; false and null both hide it.
                if (Intrinsics.areEqual(isLoading, Boolean.TRUE)) {
                    LoadingIndicatorBinding showBinding = nearbyHospitalsFragment.binding;
                    if (showBinding != null) {
                        showBinding.icdBottomSheet.progress.setVisibility(View.VISIBLE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LoadingIndicatorBinding hideBinding = nearbyHospitalsFragment.binding;
                if (hideBinding != null) {
                    hideBinding.icdBottomSheet.progress.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment = (SchemeBenefitsInvoicesFragment) this.owner;
                // A null list makes this check throw instead of being treated as empty.
                List benefits = (List) value;
                Intrinsics.checkNotNullExpressionValue(benefits, "result");
                // An empty list is ignored, leaving the adapter and the selection as they were.
                if (!benefits.isEmpty()) {
                    BenefitData selected = schemeBenefitsInvoicesFragment.getViewModel().getSelectedBenefit().getValue();
                    // An existing selection is kept across updates. Only when none exists does the
                    // first benefit become selected, and it is also pushed to the view model.
                    // Example: with no selection and benefits [A, B], A is selected.
                    if (selected == null) {
                        selected = (BenefitData) benefits.get(0);
                        schemeBenefitsInvoicesFragment.getViewModel().selectBenefit(selected);
                    }
                    BenefitAdapter benefitAdapter = schemeBenefitsInvoicesFragment.benefitButtonsAdapter;
                    if (benefitAdapter != null) {
                        // This is set before the diff is dispatched, so rebinds triggered by
                        // dispatchUpdatesTo see the new selection.
                        benefitAdapter.selectedBenefit = selected;
                        // The diff compares the adapter's old list with the new one, with move
                        // detection on. The list is swapped in before dispatchUpdatesTo, so the
                        // notified positions match the data the adapter then reads.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(benefitAdapter.benefits, benefits, 0), true);
                        benefitAdapter.benefits = benefits;
                        diffResult.dispatchUpdatesTo(benefitAdapter);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("benefitButtonsAdapter");
                    throw null;
                }
                return;
            case 3:
                SeeADoctorFragment seeADoctorFragment = (SeeADoctorFragment) this.owner;
                ArrayList familyCovers = (ArrayList) value;
                FragmentSeeADoctorBinding containerBinding = seeADoctorFragment.binding;
                if (containerBinding != null) {
                    TextView messageText = containerBinding.messageText;
                    String numberTemplate = seeADoctorFragment.getString(R.string.member_number_format);
                    Intrinsics.checkNotNullExpressionValue(numberTemplate, "getString(R.string.member_number_format)");
                    // Same rule as branch 0: the first cover supplies the member number, written
                    // to messageText here, and the list must not be empty.
                    String numberText = String.format(numberTemplate, Arrays.copyOf(new Object[]{((CoverData) familyCovers.get(0)).getMemberNumber()}, 1));
                    Intrinsics.checkNotNullExpressionValue(numberText, "format(format, *args)");
                    messageText.setText(numberText);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.owner;
                ForgotPasswordResult forgotPasswordResult = (ForgotPasswordResult) value;
                // The expression gives -1 for null, 1 for REGISTERED and 0 for any other result;
                // only 1 shows the toast.
                if ((forgotPasswordResult == null ? -1 : forgotPasswordResult == ForgotPasswordResult.REGISTERED ? 1 : 0) == 1) {
                    Context context = createAccountFragment.requireContext();
                    String alreadyRegistered = createAccountFragment.getString(R.string.already_registered_log_in);
                    Intrinsics.checkNotNullExpressionValue(alreadyRegistered, "getString(R.string.already_registered_log_in)");
                    Toast.makeText(context, alreadyRegistered, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case 5:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.owner;
                String message = (String) value;
                // Null is skipped; any other string, empty included, is shown as a long toast.
                if (message != null) {
                    Toast.makeText(forgotPasswordFragment.requireContext(), message, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                Boolean showDialog = (Boolean) value;
                // TRUE shows the login dialog, and false or null dismisses it; the dialog field
                // must be assigned in both cases.
                if (Intrinsics.areEqual(showDialog, Boolean.TRUE)) {
                    AlertDialog dialogToShow = loginFragment.dialog;
                    if (dialogToShow != null) {
                        dialogToShow.show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                } else {
                    AlertDialog dialogToDismiss = loginFragment.dialog;
                    if (dialogToDismiss != null) {
                        dialogToDismiss.dismiss();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                }
        }
    }
}

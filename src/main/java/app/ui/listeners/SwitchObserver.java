package app.ui.listeners;

import android.content.Context;
import android.widget.ProgressBar;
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
import ui.binding.BenefitsBinding;
import databinding.FragmentSeeADoctorBinding;
import ui.binding.DependantsBinding;

/**
 * One observer class serves several screens. The variant decides how owner and the emitted value
 * are cast, so a mismatched pair fails with ClassCastException on the first emission.
 */
public final class SwitchObserver implements Observer {
    public final int variant;
    public final Object owner;

    public SwitchObserver(BaseFragment fragment, int i) {
        this.variant = i;
        this.owner = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = 0;
        switch (this.variant) {
            case 0:
                DependantsFragment dependantsFragment = (DependantsFragment) this.owner;
                ArrayList arrayList = (ArrayList) obj;
                DependantsBinding dependantsBinding = dependantsFragment.binding;
                if (dependantsBinding != null) {
                    TextView textView = dependantsBinding.memberNumber;
                    String string = dependantsFragment.getString(R.string.member_number_format);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.member_number_format)");
                    // Only the first cover's member number is shown. An empty list would throw
                    // here, so emissions are expected to carry at least one cover.
                    String format = String.format(string, Arrays.copyOf(new Object[]{((CoverData) arrayList.get(0)).getMemberNumber()}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    textView.setText(format);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                NearbyHospitalsFragment nearbyHospitalsFragment = (NearbyHospitalsFragment) this.owner;
                Boolean bool = (Boolean) obj;
                // Only Boolean.TRUE shows the spinner. False and null both hide it.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    LoadingIndicatorBinding loadingIndicatorBinding = nearbyHospitalsFragment.binding;
                    if (loadingIndicatorBinding != null) {
                        ((BenefitsBinding) loadingIndicatorBinding.icdBottomSheet).progress.setVisibility(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LoadingIndicatorBinding loadingIndicatorBinding2 = nearbyHospitalsFragment.binding;
                if (loadingIndicatorBinding2 != null) {
                    ProgressBar progressBar = ((BenefitsBinding) loadingIndicatorBinding2.icdBottomSheet).progress;
                    i = 8;
                    progressBar.setVisibility(i);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment = (SchemeBenefitsInvoicesFragment) this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullExpressionValue(list, "result");
                // An empty result is ignored, and the adapter keeps its previous benefits.
                if (!list.isEmpty()) {
                    BenefitData value = schemeBenefitsInvoicesFragment.getViewModel().getSelectedBenefit().getValue();
                    // With no benefit chosen yet, the first item becomes the selection and is
                    // pushed to the view model.
                    if (value == null) {
                        value = (BenefitData) list.get(0);
                        schemeBenefitsInvoicesFragment.getViewModel().selectBenefit(value);
                    }
                    BenefitAdapter benefitAdapter = schemeBenefitsInvoicesFragment.benefitButtonsAdapter;
                    if (benefitAdapter != null) {
                        // The selection is assigned before the updates are dispatched, so rows
                        // rebound by the diff see the new selection.
                        benefitAdapter.selectedBenefit = value;
                        // The diff compares the adapter's current list with the incoming one. The
                        // new list is stored before dispatching so the adapter's contents match
                        // the reported changes.
                        DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(new ListDiffCallback(benefitAdapter.benefits, list, 0), true);
                        benefitAdapter.benefits = list;
                        calculateDiff.dispatchUpdatesTo(benefitAdapter);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("benefitButtonsAdapter");
                    throw null;
                }
                return;
            case 3:
                SeeADoctorFragment seeADoctorFragment = (SeeADoctorFragment) this.owner;
                ArrayList arrayList2 = (ArrayList) obj;
                FragmentSeeADoctorBinding containerBinding = seeADoctorFragment.binding;
                if (containerBinding != null) {
                    TextView textView2 = containerBinding.messageText;
                    String string2 = seeADoctorFragment.getString(R.string.member_number_format);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.member_number_format)");
                    // The same first-cover rule as variant 0 applies. The list must not be empty.
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{((CoverData) arrayList2.get(0)).getMemberNumber()}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    textView2.setText(format2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.owner;
                ForgotPasswordResult forgotPasswordResult = (ForgotPasswordResult) obj;
                // A null result maps to -1 and shows nothing. Only mapping value 1 shows the
                // already-registered toast.
                if ((forgotPasswordResult == null ? -1 : forgotPasswordResult == ForgotPasswordResult.REGISTERED ? 1 : 0) == 1) {
                    Context requireContext = createAccountFragment.requireContext();
                    String string3 = createAccountFragment.getString(R.string.already_registered_log_in);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.already_registered_log_in)");
                    Toast.makeText(requireContext, string3, 1).show();
                    return;
                }
                return;
            case 5:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.owner;
                String str = (String) obj;
                // A null message is treated as nothing to report.
                if (str != null) {
                    Toast.makeText(forgotPasswordFragment.requireContext(), str, 1).show();
                    return;
                }
                return;
            // Variant 6 and above all land here. TRUE shows the dialog, and false or null dismiss
            // it.
            default:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                Boolean bool2 = (Boolean) obj;
                if (Intrinsics.areEqual(bool2, Boolean.TRUE)) {
                    AlertDialog alertDialog = loginFragment.dialog;
                    if (alertDialog != null) {
                        alertDialog.show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                } else {
                    AlertDialog alertDialog2 = loginFragment.dialog;
                    if (alertDialog2 != null) {
                        alertDialog2.dismiss();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialog");
                        throw null;
                    }
                }
        }
    }
}

package app.ui.listeners;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;

import java.util.Locale;

import app.adapter.FormatUtils;
import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;
import ui.binding.SchemeBenefitsInvoicesBinding;

/**
 * Moves the benefits invoices screen between loading, empty and content views whenever the paging
 * state changes.
 */
public final class BenefitsStateUpdater extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {
    public final SchemeBenefitsInvoicesFragment fragment;

    public BenefitsStateUpdater(SchemeBenefitsInvoicesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(CombinedLoadStates obj) {
        CombinedLoadStates onStateChange = obj;
        Intrinsics.checkNotNullParameter(onStateChange, "state");
        SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding = this.fragment.binding;
        if (schemeBenefitsInvoicesBinding != null) {
            View progressBar = schemeBenefitsInvoicesBinding.progress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
            boolean z = true;
            // The progress bar is visible (0) only while the source refresh state is Loading. Every other state
            // hides it (8).
            progressBar.setVisibility(onStateChange.getSource().getRefresh() instanceof LoadState.Loading ? 0 : 8);
            // The empty message is considered only when the source refresh is NotLoading, append reached the end and the
            // adapter's f() is below 1. Every other case falls through to the content block at the
            // end.
            if (onStateChange.getSource().getRefresh() instanceof LoadState.NotLoading && onStateChange.getAppend().getEndOfPaginationReached()) {
                PagingDataAdapter coversPagedAdapter = this.fragment.transactionsPagedAdapter;
                if (coversPagedAdapter != null) {
                    if (coversPagedAdapter.getItemCount() < 1) {
                        SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding2 = this.fragment.binding;
                        if (schemeBenefitsInvoicesBinding2 != null) {
                            // z stays true while the slider progress is above 0, which hides the
                            // empty text. At 0 or below, the empty text is shown.
                            if (schemeBenefitsInvoicesBinding2.progressIndicator.getProgress() <= 0) {
                                z = false;
                            }
                            schemeBenefitsInvoicesBinding2.emptyText.setVisibility(z ? 8 : 0);
                            SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment = this.fragment;
                            SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding3 = schemeBenefitsInvoicesFragment.binding;
                            if (schemeBenefitsInvoicesBinding3 != null) {
                                TextView textView = schemeBenefitsInvoicesBinding3.emptyText;
                                String string = schemeBenefitsInvoicesFragment.getString(R.string.you_have_no_medical_spend);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.you_have_no_medical_spend)");
                                BenefitData benefitData = this.fragment.getViewModel().getSelectedBenefit().getValue();
                                String benefitName = benefitData != null ? benefitData.getBenefitName() : null;
                                // The benefit name is lower-cased with the device locale. With no
                                // selected benefit, null is passed as the format argument.
                                FormatUtils.setFormattedText(new Object[]{benefitName != null ? benefitName.toLowerCase(Locale.getDefault()) : null}, 1, string, "format(format, *args)", textView);
                                SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding4 = this.fragment.binding;
                                if (schemeBenefitsInvoicesBinding4 != null) {
                                    // On the empty path the content group is always hidden,
                                    // whatever the slider says.
                                    schemeBenefitsInvoicesBinding4.contentGroup.setVisibility(8);
                                    return Unit.INSTANCE;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("transactionsPagedAdapter");
                    throw null;
                }
            }
            // This is reached after any non-empty or non-final state. It resets the view so that
            // an earlier empty message does not linger.
            SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding5 = this.fragment.binding;
            if (schemeBenefitsInvoicesBinding5 != null) {
                schemeBenefitsInvoicesBinding5.emptyText.setVisibility(8);
                SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding6 = this.fragment.binding;
                if (schemeBenefitsInvoicesBinding6 != null) {
                    schemeBenefitsInvoicesBinding6.contentGroup.setVisibility(0);
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // A null binding ends in an exception, so this must only run while the fragment's view
            // exists.
            throw null;
        }
    }
}

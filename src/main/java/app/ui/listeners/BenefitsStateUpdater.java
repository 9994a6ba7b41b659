/*
 * Reacts to each combined paging load state of the fragment's transactions list by setting the
 * visibility of three views: the progress bar, the empty-text message and the content group. The
 * progress bar follows the source refresh state alone. When the list has finished loading and
 * holds no items, the empty branch writes a message naming the selected benefit and hides the
 * content. In every other case the empty text is hidden and the content is shown. Each read of
 * fragment.binding, and of transactionsPagedAdapter on the empty path, throws
 * UninitializedPropertyAccessException if that field is still null.
 */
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

public final class BenefitsStateUpdater extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {
    public final SchemeBenefitsInvoicesFragment fragment;

    public BenefitsStateUpdater(SchemeBenefitsInvoicesFragment fragment) {
        // Lambda's constructor takes the arity, so 1 matches the single CombinedLoadStates
        // parameter of Function1.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(CombinedLoadStates states) {
        Intrinsics.checkNotNullParameter(states, "state");
        // The binding is read again from the fragment before most later steps, and each of those
        // reads repeats this null check.
        SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding = this.fragment.binding;
        if (schemeBenefitsInvoicesBinding != null) {
            View progressBar = schemeBenefitsInvoicesBinding.progress;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progress");
            boolean hideEmptyText = true;
            // The progress bar is visible only while the source refresh state is Loading. Every other state
            // hides it.
            progressBar.setVisibility(states.getSource().getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
            // The empty message is considered only when the source refresh is NotLoading, append reached the end and the
            // adapter's getItemCount() is below 1. Every other case falls through to the content block at the
            // end.
            if (states.getSource().getRefresh() instanceof LoadState.NotLoading && states.getAppend().getEndOfPaginationReached()) {
                // The adapter is needed only on this path; if it is not yet assigned, the method
                // throws instead of falling back to the content branch.
                PagingDataAdapter transactionsAdapter = this.fragment.transactionsPagedAdapter;
                if (transactionsAdapter != null) {
                    // Example: refresh NotLoading, append at the end and 0 items enters the empty
                    // branch; with 3 items the branch is skipped and the block at the end shows
                    // the content group.
                    if (transactionsAdapter.getItemCount() < 1) {
                        SchemeBenefitsInvoicesBinding emptyTextBinding = this.fragment.binding;
                        if (emptyTextBinding != null) {
                            // hideEmptyText stays true while the indicator progress is above 0, which hides the
                            // empty text. At 0 or below, the empty text is shown.
                            if (emptyTextBinding.progressIndicator.getProgress() <= 0) {
                                hideEmptyText = false;
                            }
                            // Example: an empty list with indicator progress 0 shows the message
                            // and hides the content group; with progress 40, both the message and
                            // the content group end up hidden.
                            emptyTextBinding.emptyText.setVisibility(hideEmptyText ? View.GONE : View.VISIBLE);
                            SchemeBenefitsInvoicesBinding messageBinding = fragment.binding;
                            if (messageBinding != null) {
                                TextView emptyText = messageBinding.emptyText;
                                String template = fragment.getString(R.string.you_have_no_medical_spend);
                                Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.you_have_no_medical_spend)");
                                BenefitData benefitData = this.fragment.getViewModel().getSelectedBenefit().getValue();
                                String benefitName = benefitData != null ? benefitData.getBenefitName() : null;
                                // The template gets one argument: the selected benefit's name
                                // lowercased with the device's default locale, or null when no
                                // benefit is selected or its name is null.
                                FormatUtils.setFormattedText(new Object[]{benefitName != null ? benefitName.toLowerCase(Locale.getDefault()) : null}, 1, template, "format(format, *args)", emptyText);
                                SchemeBenefitsInvoicesBinding contentGroupBinding = this.fragment.binding;
                                if (contentGroupBinding != null) {
                                    // On the empty path the content group is always hidden,
                                    // whatever the indicator says.
                                    contentGroupBinding.contentGroup.setVisibility(View.GONE);
                                    // Returning here keeps the reset block below from hiding the
                                    // empty text and showing the content group again.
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
            // Reached when refresh is Loading or Error, when append has not reached the end, or
            // when the adapter has items; the empty text is hidden before the content group is
            // shown.
            SchemeBenefitsInvoicesBinding resetEmptyTextBinding = this.fragment.binding;
            if (resetEmptyTextBinding != null) {
                resetEmptyTextBinding.emptyText.setVisibility(View.GONE);
                SchemeBenefitsInvoicesBinding resetContentGroupBinding = this.fragment.binding;
                if (resetContentGroupBinding != null) {
                    resetContentGroupBinding.contentGroup.setVisibility(View.VISIBLE);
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
}

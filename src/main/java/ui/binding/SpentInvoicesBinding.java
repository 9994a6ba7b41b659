/*
 * Holds the views of one spent-invoice row as final fields, taken as they are from the adapter's
 * lookups. The constructor receives the row layout's views and stores the root and the seven text
 * views the row fills. The tests find a row by its invoice text and click tvSeeMore to open that
 * visit's billed lines.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View holder for layout_spent_invoices; built by SpentInvoicesAdapter from its own lookups.
 */
public final class SpentInvoicesBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvBeneficiaryName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvHospital;
    @NonNull
    public final TextView tvInvoiceNo;
    @NonNull
    public final TextView tvMemberNo;
    @NonNull
    public final TextView tvSeeMore;
    @NonNull
    public final TextView tvSpend;

    /**
     * Only assigns fields. No argument is checked, so each one must already be the row's matching
     * view.
     */
    public SpentInvoicesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline,
            @NonNull TextView tvBeneficiaryName,
            @NonNull TextView tvDate,
            @NonNull TextView tvHospital,
            @NonNull TextView tvInvoiceNo,
            @NonNull TextView tvMemberNo,
            @NonNull TextView tvSeeMore,
            @NonNull TextView tvSpend,
            @NonNull View viewId) {
        this.rootView = rootView;
        this.tvBeneficiaryName = tvBeneficiaryName;
        this.tvDate = tvDate;
        this.tvHospital = tvHospital;
        this.tvInvoiceNo = tvInvoiceNo;
        this.tvMemberNo = tvMemberNo;
        this.tvSeeMore = tvSeeMore;
        this.tvSpend = tvSpend;
    }
}

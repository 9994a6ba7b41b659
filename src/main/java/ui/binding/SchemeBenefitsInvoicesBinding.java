/*
 * Holds the views of the scheme-benefits spend screen as final fields, so the fragment and tests
 * reach them without further lookups. The constructor takes the layout's views in one call and
 * stores some under new names: the percentage text, the no-spend text and the invoice group.
 * progressBar and progressIndicator refer to one indicator, so a change made through either shows
 * in both. The tests read percentText, emptyText, swipeRefresh and the two lists to follow the
 * screen's state.
 */
package ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View holder for fragment_scheme_benefits_invoices; built by SchemeBenefitsInvoicesFragment from its own lookups.
 */
public final class SchemeBenefitsInvoicesBinding {
    @NonNull
    public final SwipeRefreshLayout root;
    @NonNull
    public final RecyclerView benefitsRecyclerView;
    @NonNull
    public final RecyclerView invoiceRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final CircularProgressIndicator progressBar;
    /** The same view as progressBar. */
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    /** tvProgressPercentage. */
    @NonNull
    public final TextView percentText;
    /** tvNoMedicalSpend. */
    @NonNull
    public final TextView emptyText;
    /** grpInvoice. */
    @NonNull
    public final Group contentGroup;

    /**
     * Only assigns fields and looks nothing up. Each argument must already be the matching view
     * from the inflated layout, because the NonNull marks are hints and are not checked at
     * runtime.
     */
    public SchemeBenefitsInvoicesBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull RecyclerView benefitsRecyclerView,
            @NonNull Group grpInvoice,
            @NonNull Guideline guideline,
            @NonNull RecyclerView invoiceRecyclerView,
            @NonNull ProgressBar progress,
            @NonNull CircularProgressIndicator progressBar,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvMedicalSpend,
            @NonNull TextView tvNoMedicalSpend,
            @NonNull TextView tvProgressPercentage,
            @NonNull TextView tvSeeYourSpend,
            @NonNull TextView tvSpentInvoices) {
        this.root = root;
        this.benefitsRecyclerView = benefitsRecyclerView;
        this.invoiceRecyclerView = invoiceRecyclerView;
        this.swipeRefresh = swipeRefresh;
        this.progress = progress;
        this.progressBar = progressBar;
        this.progressIndicator = progressBar;
        this.percentText = tvProgressPercentage;
        this.emptyText = tvNoMedicalSpend;
        this.contentGroup = grpInvoice;
    }
}

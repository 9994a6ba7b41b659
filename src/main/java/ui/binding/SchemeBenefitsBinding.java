/*
 * Holds the scheme-benefits screen: a swipe-to-refresh root, the benefits and insurance-card
 * lists, an image, a nested loading-indicator binding and the cover end-date text. The constructor
 * keeps seven of the twelve views it receives and renames two of them.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.common.LoadingIndicatorBinding;

/**
 * View holder for fragment_scheme_benefits; built by SchemeBenefitsFragment from its own lookups.
 */
public final class SchemeBenefitsBinding {
    @NonNull
    public final SwipeRefreshLayout root;
    @NonNull
    public final RecyclerView benefitsRecyclerView;
    /** cardRecyclerView. */
    @NonNull
    public final RecyclerView insuranceRecyclerView;
    @NonNull
    public final ImageView ivMed;
    @NonNull
    public final LoadingIndicatorBinding loading;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /** tvValidUntilMonthYear: the cover end date. */
    @NonNull
    public final TextView endDate;

    /**
     * guideline and four of the five texts (tvBenefitsLinked, tvSchemeBenefits, tvValidUntil,
     * tvValidity) are not stored, so they can be reached only through root.
     */
    public SchemeBenefitsBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull RecyclerView benefitsRecyclerView,
            @NonNull RecyclerView cardRecyclerView,
            @NonNull Guideline guideline,
            @NonNull ImageView ivMed,
            @NonNull LoadingIndicatorBinding loading,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView tvBenefitsLinked,
            @NonNull TextView tvSchemeBenefits,
            @NonNull TextView tvValidUntil,
            @NonNull TextView tvValidUntilMonthYear,
            @NonNull TextView tvValidity) {
        this.root = root;
        this.benefitsRecyclerView = benefitsRecyclerView;
        // No field carries the cardRecyclerView name, so callers must use insuranceRecyclerView.
        this.insuranceRecyclerView = cardRecyclerView;
        this.ivMed = ivMed;
        this.loading = loading;
        this.swipeRefresh = swipeRefresh;
        // Of the validity texts, only this one is kept, as endDate, so code setting the end date
        // writes into tvValidUntilMonthYear.
        this.endDate = tvValidUntilMonthYear;
    }
}

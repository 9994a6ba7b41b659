/*
 * A plain holder for one billed-item row's views, built from views already found and exposed as
 * final fields.
 */
package billing;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View holder for layout_billed_items; built by InvoiceLinesAdapter from its own lookups.
 */
public final class ItemBilledBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvAmountBilled;
    @NonNull
    public final TextView tvItem;
    @NonNull
    public final TextView tvItemCount;

    /**
     * Keeps only the root and the three text views as fields.
     */
    public ItemBilledBinding(
            @NonNull ConstraintLayout root,
            @NonNull Guideline guideLineVert,
            @NonNull TextView tvAmountBilled,
            @NonNull TextView tvItem,
            @NonNull TextView tvItemCount) {
        this.root = root;
        this.tvAmountBilled = tvAmountBilled;
        this.tvItem = tvItem;
        this.tvItemCount = tvItemCount;
    }
}

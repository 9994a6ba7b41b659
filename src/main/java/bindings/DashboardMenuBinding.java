/*
 * A plain holder for one dashboard menu card's views, filled from lookups done by its adapter and
 * exposed as final fields.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for layout_dashboard_menu; built by DashboardMenuAdapter from its own lookups.
 */
public final class DashboardMenuBinding {
    /**
     * The item's root, to be used as the row view.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout cl1;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvMenuDescription;
    @NonNull
    public final TextView tvMenuName;

    /**
     * Stores all six views as given, in the order of the parameters.
     */
    public DashboardMenuBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout cl1,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvMenuDescription,
            @NonNull TextView tvMenuName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cl1 = cl1;
        this.ivIcon = ivIcon;
        this.tvMenuDescription = tvMenuDescription;
        this.tvMenuName = tvMenuName;
    }
}

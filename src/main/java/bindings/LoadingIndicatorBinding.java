/*
 * Groups the root CoordinatorLayout of the nearby-hospitals screen with its bottom-sheet binding,
 * and exposes that one bottom sheet under two field names, icdBottomSheet and content, so code
 * using either name reaches the same views.
 */
package bindings;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.binding.BenefitsBinding;

/**
 * View holder for fragment_nearby_hospitals: the root and the bottom sheet included as icdBottomSheet.
 */
public final class LoadingIndicatorBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final BenefitsBinding icdBottomSheet;
    /** The same binding as icdBottomSheet. */
    @NonNull
    public final BenefitsBinding content;

    public LoadingIndicatorBinding(
            @NonNull CoordinatorLayout root,
            @NonNull BenefitsBinding icdBottomSheet) {
        this.root = root;
        this.icdBottomSheet = icdBottomSheet;
        this.content = icdBottomSheet;
    }
}

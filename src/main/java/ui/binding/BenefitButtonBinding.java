/*
 * Keeps a benefit item's root layout and its button as final fields, set once in the constructor.
 * The caller supplies both views already found; nothing here inflates or searches the layout.
 */
package ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * View holder for layout_benefit_button; built by BenefitAdapter from its own lookups.
 */
public final class BenefitButtonBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MaterialButton btnBenefit;

    public BenefitButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnBenefit) {
        this.rootView = rootView;
        this.btnBenefit = btnBenefit;
    }
}

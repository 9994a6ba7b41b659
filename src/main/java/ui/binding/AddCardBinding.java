/*
 * Holds the add-card form's views as final fields. The caller hands in every view of the layout
 * already found, and the constructor stores three of them under shorter names. Nothing here
 * inflates or searches the layout, so one holder belongs to one inflated view tree.
 */
package ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View holder for fragment_add_card; built by AddCardFragment from its own lookups.
 * (RegistrationBinding keeps the fragment_confirm_phone_number form.)
 */
public final class AddCardBinding {
    @NonNull
    public final ScrollView root;
    /** atvSelectScheme. */
    @NonNull
    public final AutoCompleteTextView dropdown;
    /** btnAddCard. */
    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Parameters run in alphabetical order of their names, and several share a type (two
     * ImageViews, two ConstraintLayouts, two Guidelines, many TextViews). Swapping two of the same
     * type still compiles but binds the wrong view.
     */
    public AddCardBinding(
            @NonNull ScrollView root,
            @NonNull AutoCompleteTextView atvSelectScheme,
            @NonNull AppCompatButton btnAddCard,
            @NonNull ImageView ivSampleCard,
            @NonNull ImageView ivSampleCard2,
            @NonNull ConstraintLayout llSamplecard,
            @NonNull ConstraintLayout llSamplecard2,
            @NonNull TextInputEditText tieMemberNumber,
            @NonNull TextInputLayout tilMemberNumber,
            @NonNull TextView tvFollowSteps,
            @NonNull TextView tvInstructions,
            @NonNull TextView tvInstructions2,
            @NonNull TextView tvInsuranceScheme,
            @NonNull TextView tvLinkCard,
            @NonNull TextView tvMemberNumber,
            @NonNull Guideline verticalCenterGuidelineSamplecard,
            @NonNull Guideline verticalCenterGuidelineSamplecard2) {
        // Only the root, the scheme dropdown and the add button are kept; any other view must be
        // found again through root.
        this.root = root;
        this.dropdown = atvSelectScheme;
        this.submitButton = btnAddCard;
    }
}

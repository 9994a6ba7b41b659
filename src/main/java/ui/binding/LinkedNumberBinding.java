/*
 * Holds one linked-number card's views: the card, an arrow button and three texts for the number
 * and its link details. Views arrive already found, and the guideline is taken but not kept.
 */
package ui.binding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View holder for layout_linked_numbers; built by LinkedNumbersAdapter from its own lookups.
 */
public final class LinkedNumberBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView card;
    @NonNull
    public final ImageButton arrowButton;
    @NonNull
    public final TextView linkedOnText;
    @NonNull
    public final TextView linkedToText;
    @NonNull
    public final TextView numberText;

    /**
     * The three TextViews share a type and sit last, in alphabetical order of their names;
     * swapping them compiles but puts text in the wrong place.
     */
    public LinkedNumberBinding(
            @NonNull ConstraintLayout root,
            @NonNull CardView card,
            @NonNull Guideline guideline,
            @NonNull ImageButton arrowButton,
            @NonNull TextView linkedOnText,
            @NonNull TextView linkedToText,
            @NonNull TextView numberText) {
        this.root = root;
        this.card = card;
        this.arrowButton = arrowButton;
        this.linkedOnText = linkedOnText;
        this.linkedToText = linkedToText;
        this.numberText = numberText;
    }

    /**
     * Returns the same object as the public root field.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}

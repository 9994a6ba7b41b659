/*
 * Keeps a root ConstraintLayout, a MaterialButton and an ImageView out of the five views passed
 * in; the guideline and the title text view are dropped.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

public final class HeaderBinding {
    /**
     * rootLayout and actionButton are typed Object, so callers must cast them back. btnAddCard
     * holds the same MaterialButton as actionButton with its real type.
     */
    @NonNull
    public final Object rootLayout;
    @NonNull
    public final Object actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialButton btnAddCard;

    public HeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton, @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull TextView titleView) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.btnAddCard = actionButton;

    }
}

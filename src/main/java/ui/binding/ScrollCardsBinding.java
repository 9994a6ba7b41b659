/*
 * Takes a ScrollView root and twenty other views but stores only three: the root, the
 * additionalCard2 card and the docRecyclerView list. The remaining cards, images and text views
 * are accepted and then dropped, so callers needing them must look them up elsewhere.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollCardsBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final CardView additionalCard2;

    @NonNull
    public final RecyclerView docRecyclerView;

    /**
     * Of the four CardView arguments only the third, additionalCard2, is kept. contractCard,
     * additionalCard and additionalCard3 share its type, so passing them in the wrong order
     * compiles but stores a different card.
     */
    public ScrollCardsBinding(@NonNull ScrollView rootView,
            @NonNull CardView contractCard, @NonNull CardView additionalCard, @NonNull CardView additionalCard2, @NonNull CardView additionalCard3,
            @NonNull ImageView additionalDocImage, @NonNull ImageView additionalDocImage2, @NonNull ImageView additionalDocImage3, @NonNull ImageView agentCallback, @NonNull ImageView carouselPhoto,
            @NonNull RecyclerView docRecyclerView,
            @NonNull TextView additionalDateId, @NonNull TextView additionalDateId2, @NonNull TextView additionalDateId3,
            @NonNull TextView additionalDocId, @NonNull TextView additionalDocId2, @NonNull TextView additionalDocId3,
            @NonNull TextView carouselDescription, @NonNull TextView carouselDescription2, @NonNull TextView carouselMessage, @NonNull TextView chatDate) {
        this.rootView = rootView;
        this.additionalCard2 = additionalCard2;
        this.docRecyclerView = docRecyclerView;
    }

}

/*
 * Keeps the root SwipeRefreshLayout, a RecyclerView, a second SwipeRefreshLayout and two text
 * views out of the eleven views passed in. The ConstraintLayout, the CardView, both ImageViews and
 * the tvDayQuiz and tvTwo text views are not kept. Two pairs of fields share a reference, so
 * either name gives the same view.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * refreshLayout and secondRefreshLayout both hold the refreshLayout argument, and root matches
     * rootView; being final, the paired fields never diverge.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SwipeRefreshLayout secondRefreshLayout;
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * subtitleText and titleText come ninth and tenth, between tvDayQuiz and tvTwo, and all four
     * are TextViews, so a caller that swaps them still compiles but stores the wrong views.
     */
    public ListRefreshBinding(@NonNull SwipeRefreshLayout rootView,
                               @NonNull ConstraintLayout clMore,
             @NonNull CardView cvIntro, @NonNull ImageView ivAvatar, @NonNull ImageView ivCardImage,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView tvDayQuiz, @NonNull TextView subtitleText, @NonNull TextView titleText,
            @NonNull TextView tvTwo) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.secondRefreshLayout = refreshLayout;
        this.root = rootView;

        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}

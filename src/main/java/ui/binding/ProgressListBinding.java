/*
 * Keeps references to a SwipeRefreshLayout root and five more views: a MaterialButton, a
 * LinearLayout, a RecyclerView, a ProgressBar and a second SwipeRefreshLayout. This lets a screen
 * reach them without lookups. It has no behaviour beyond assigning its fields once in the
 * constructor.
 */
package ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Keeps six of the twelve arguments. dependantsRecyclerView, llTop, loginLogo, tvCardYouChoose, tvMyCards
 * and tvSelectCard are dropped.
 */
public final class ProgressListBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    public final SwipeRefreshLayout rootView;

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * refreshLayout and secondRefreshLayout hold the same object, so a call such as setRefreshing
     * through either name affects one view.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final SwipeRefreshLayout secondRefreshLayout;

    /**
     * Two RecyclerView arguments come in; only recyclerView is kept, and dependantsRecyclerView is not.
     */
    public ProgressListBinding(@NonNull SwipeRefreshLayout rootView,
                               @NonNull MaterialButton actionButton,
                               @NonNull RecyclerView dependantsRecyclerView,
                                @NonNull LinearLayout contentLayout,
                               @NonNull LinearLayout llTop,
            @NonNull ImageView loginLogo,
                               @NonNull RecyclerView recyclerView,
                               @NonNull ProgressBar progressBar,
                               @NonNull SwipeRefreshLayout refreshLayout,
                               @NonNull TextView tvCardYouChoose, @NonNull TextView tvMyCards,
                               @NonNull TextView tvSelectCard) {
        // Arguments must arrive in the declared order. dependantsRecyclerView and recyclerView
        // share a type, as do contentLayout and llTop, so swapping either pair compiles but stores
        // the wrong view.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;

        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.secondRefreshLayout = refreshLayout;
    }

}

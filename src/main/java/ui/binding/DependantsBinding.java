/*
 * Holds the dependants screen's views: a swipe-to-refresh root, a nested loading-indicator
 * binding, the list and a narration text. The constructor stores views already found; llTop and
 * tvTitle are taken but not kept.
 */
package ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ui.common.LoadingIndicatorBinding;

/**
 * View holder for fragment_dependants; built by DependantsFragment from its own lookups.
 */
public final class DependantsBinding {
    @NonNull
    public final SwipeRefreshLayout root;
    @NonNull
    public final LoadingIndicatorBinding loading;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /** tvNarration. */
    @NonNull
    public final TextView memberNumber;

    /**
     * The root and refreshLayout arguments have the same type, so passing them in the wrong order
     * compiles unnoticed.
     */
    public DependantsBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull LinearLayout llTop,
            @NonNull LoadingIndicatorBinding loading,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView tvNarration,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        // Stored under memberNumber, so code that writes a member number puts it in the narration
        // view.
        this.memberNumber = tvNarration;
    }
}

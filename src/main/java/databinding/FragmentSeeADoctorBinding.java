/*
 * Collects the already-found views of the see-a-doctor screen into one holder built by its
 * fragment; it finds nothing itself. Two views are reached under two names: recyclerView and
 * familyRecyclerView are one RecyclerView, and the narration text is kept as messageText.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

import ui.common.LoadingIndicatorBinding;

/**
 * View holder for fragment_see_a_doctor; built by SeeADoctorFragment from its own lookups.
 */
public final class FragmentSeeADoctorBinding {
    @NonNull
    public final SwipeRefreshLayout root;
    @NonNull
    public final MaterialButton btnContinue;
    /**
     * loading is a nested binding, so its views are reached through it rather than as fields here.
     */
    @NonNull
    public final LoadingIndicatorBinding loading;
    @NonNull
    public final RecyclerView recyclerView;
    /** The same view as recyclerView. */
    @NonNull
    public final RecyclerView familyRecyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    /** tvNarration. */
    @NonNull
    public final TextView messageText;

    public FragmentSeeADoctorBinding(
            @NonNull SwipeRefreshLayout root,
            @NonNull MaterialButton btnContinue,
            @NonNull LinearLayout llTop,
            @NonNull LoadingIndicatorBinding loading,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView tvNarration,
            @NonNull TextView tvSelectQuiz,
            @NonNull TextView tvSelectTitle,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnContinue = btnContinue;
        this.loading = loading;
        this.recyclerView = recyclerView;
        // Both fields get the same reference, so setting an adapter or layout manager through
        // either name changes the one list.
        this.familyRecyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.messageText = tvNarration;
    }
}

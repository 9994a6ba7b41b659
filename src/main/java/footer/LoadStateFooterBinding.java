/*
 * Keeps the retry button, progress bar and error text of the load-state row together with its
 * LinearLayout root, so code holding it reaches each view without another lookup.
 */
package footer;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View holder for layout_load_state_footer_and_header; built by LoadStateAdapter from its own lookups.
 */
public final class LoadStateFooterBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button buttonRetry;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textViewError;

    public LoadStateFooterBinding(
            @NonNull LinearLayout root,
            @NonNull Button buttonRetry,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textViewError) {
        this.root = root;
        this.buttonRetry = buttonRetry;
        this.progressBar = progressBar;
        this.textViewError = textViewError;
    }
}

/*
 * Supplies the header or footer row that the Paging library shows while a page loads or after a
 * load fails. During loading only a progress bar is visible. In every other state a retry button
 * and an error text appear instead. Tapping retry goes through an ActionClickListener with code 0,
 * which calls the retryAction given to the constructor. Views are found once by ID when the holder
 * is created.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import footer.LoadStateFooterBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import net.calraria.R;

public final class LoadStateAdapter extends androidx.paging.LoadStateAdapter<RecyclerView.ViewHolder> {
    /**
     * Called once for each retry tap, through the click listener set in RetryViewHolder.
     */
    public final Function0<Unit> retryAction;

    public LoadStateAdapter(Function0<Unit> retryAction) {
        this.retryAction = retryAction;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        RetryViewHolder retryViewHolder = (RetryViewHolder) holder;
        final ProgressBar progressBar = retryViewHolder.binding.progressBar;
        // While the state is LoadState.Loading, only the progress bar
        // shows. Any other state shows the retry button and error text instead.
        progressBar.setVisibility(loadState instanceof LoadState.Loading ? View.VISIBLE : View.GONE);

        final Button buttonRetry = retryViewHolder.binding.buttonRetry;
        buttonRetry.setVisibility(loadState instanceof LoadState.Loading ? View.GONE : View.VISIBLE);

        final TextView textViewError = retryViewHolder.binding.textViewError;
        // Only visibility changes here, so the error text shows whatever text the layout gives it.
        textViewError.setVisibility(loadState instanceof LoadState.Loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_load_state_footer_and_header, parent, false);
        // missingId follows the lookup in progress, so the throw below names the first view that
        // was not found.
        int missingId = R.id.button_retry;
        Button buttonRetry = (Button) ViewBindings.findChildViewById(view, R.id.button_retry);
        if (buttonRetry != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
            if (progressBar != null) {
                missingId = R.id.text_view_error;
                TextView textViewError = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_error);
                if (textViewError != null) {
                    return new RetryViewHolder(new LoadStateFooterBinding((LinearLayout) view, buttonRetry, progressBar, textViewError));
                }
            }
        }
        // Reached only when one of the three lookups fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class RetryViewHolder extends RecyclerView.ViewHolder {
        public final LoadStateFooterBinding binding;

        public RetryViewHolder(LoadStateFooterBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;

            final Button buttonRetry = binding.buttonRetry;
            // The listener is attached once per holder, not on each bind. It reaches retryAction
            // through the enclosing adapter.
            buttonRetry.setOnClickListener(new ActionClickListener(LoadStateAdapter.this, 0));
        }
    }
}

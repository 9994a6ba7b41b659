package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import d1.e0_2;
import d1.f0_2;
import footer.LoadStateFooterBinding;
import net.calraria.R;

public final class LoadStateAdapter extends f0_2 {
    public final aa.a_2<q9.n_2> retryAction;

    public LoadStateAdapter(aa.a_2<q9.n_2> retryAction) {
        this.retryAction = retryAction;
    }

    @Override
    public void w(RecyclerView.ViewHolder holder, e0_2 loadState) {
        RetryViewHolder retryViewHolder = (RetryViewHolder) holder;
        final ProgressBar progressBar = (ProgressBar) retryViewHolder.binding.progressBar;
        // 0 is View.VISIBLE and 8 is View.GONE. While the state is e0_2.b_2, only the progress bar
        // shows. Any other state shows the retry button and error text instead.
        progressBar.setVisibility(loadState instanceof e0_2.b_2 ? 0 : 8);

        final Button buttonRetry = (Button) retryViewHolder.binding.buttonRetry;
        buttonRetry.setVisibility(loadState instanceof e0_2.b_2 ? 8 : 0);

        final TextView textViewError = (TextView) retryViewHolder.binding.textViewError;
        textViewError.setVisibility(loadState instanceof e0_2.b_2 ? 8 : 0);
    }

    @Override
    public RecyclerView.ViewHolder x(ViewGroup parent, e0_2 loadState) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_load_state_footer_and_header, parent, false);
        // missingId tracks the view being looked up, so the exception names the first one not
        // found in the layout.
        int missingId = R.id.button_retry;
        Button buttonRetry = (Button) a8.k.d(view, R.id.button_retry);
        if (buttonRetry != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) a8.k.d(view, R.id.progress_bar);
            if (progressBar != null) {
                missingId = R.id.text_view_error;
                TextView textViewError = (TextView) a8.k.d(view, R.id.text_view_error);
                if (textViewError != null) {
                    return new RetryViewHolder(new LoadStateFooterBinding((LinearLayout) view, buttonRetry, progressBar, textViewError));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class RetryViewHolder extends RecyclerView.ViewHolder {
        public final LoadStateFooterBinding binding;

        public RetryViewHolder(LoadStateFooterBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;

            final Button buttonRetry = (Button) binding.buttonRetry;
            // Retry clicks go through ActionClickListener case 0, which invokes retryAction.
            buttonRetry.setOnClickListener(new ActionClickListener(LoadStateAdapter.this, 0));
        }
    }
}

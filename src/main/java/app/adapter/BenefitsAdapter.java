/*
 * Shows a fixed list of benefits as cards, each with the share of its limit already used, a
 * progress bar, the share still available, and the limit and balance in KES. The used share comes
 * from the limit and balance. It is truncated to a whole number once, and the label, the bar and
 * the available text all reuse that number. Tapping a card hands the adapter and that benefit to a
 * BenefitOrCoverClickListener with code 0.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

import logging.Logger;
import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;

public final class BenefitsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Read directly for count and binding. The adapter never changes the list itself.
     */
    public final List<BenefitData> benefits;
    public final BenefitItemCallback listener;

    public BenefitsAdapter(final Context context, final List<BenefitData> benefits, final BenefitItemCallback listener) {
        this.context = context;
        this.benefits = benefits;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.benefits.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_scheme_benefits, parent, false);
        return new BenefitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BenefitData benefit = this.benefits.get(position);
        BenefitViewHolder benefitViewHolder = (BenefitViewHolder)holder;
        double initialLimit = benefit.getInitialLimit();
        // Used share is (limit − balance) / limit × 100. A limit of 10000 with a balance of 2500
        // gives 75.0. A balance above the limit gives a negative value. A zero limit gives NaN
        // when the balance is also zero, and infinity otherwise.
        double percentageUsed = ((initialLimit-benefit.getBalance()) / initialLimit) *100;
        final CharSequence message = "percentageUsed: ******************************* "+percentageUsed;
        // Logs only in debug builds
        if ("release".equals("debug")) {
            Logger logger = Logger.INSTANCE;
            logger.log("sample_app " + message);
        }
        // The cast truncates toward zero, so 75.9 becomes 75 and −3.2 becomes −3. NaN becomes 0.
        final int percentageUsedInt = (int) percentageUsed;
        benefitViewHolder.percentageText.setText(percentageUsedInt +"%");
        benefitViewHolder.nameText.setText(benefit.getBenefitName());
        benefitViewHolder.progressBar.setProgress(percentageUsedInt);
        // Both the format strings and their resources come from context. When it is null, the
        // three texts below are left as they were. FormatUtils copies only the first argument
        // (count 1) into String.format, and it ignores the message argument. A used value of 75
        // shows 25 available, while −10 shows 110, because the value is clamped only above 100.
        if (this.context != null) {
            // Available is 100 minus the truncated used value. A used value above 100 shows 0
            // available.
            FormatUtils.setFormattedText(new Object[]{(percentageUsedInt > 100) ? 0 : ((int)(100 - percentageUsedInt))}, 1, this.context.getString(R.string.available_for_use), "format(format, *args)", benefitViewHolder.availableText);
            // "#,##0.00" groups thousands and always keeps two decimals: 1234.5 gives "1,234.50"
            // and 0.5 gives "0.50".
            FormatUtils.setFormattedText(new Object[]{"KES: "+ new DecimalFormat("#,##0.00").format(benefit.getInitialLimit())}, 1, this.context.getString(R.string.limit_s), "format(format, *args)", benefitViewHolder.limitText);
            // With the same pattern, a balance of 2500 shows as "KES: 2,500.00".
            FormatUtils.setFormattedText(new Object[]{"KES: "+ new DecimalFormat("#,##0.00").format(benefit.getBalance())}, 1, this.context.getString(R.string.balance_s), "format(format, *args)", benefitViewHolder.balanceText);
        }
        // A new listener is attached on each bind, so a recycled card always acts on the benefit
        // it currently shows.
        benefitViewHolder.card.setOnClickListener(new BenefitOrCoverClickListener(BenefitsAdapter.this, benefit, 0));
    }

    /**
     * Each view is looked up once when the holder is created. A missing ID leaves its field null,
     * which fails only later, when onBindViewHolder uses it.
     */
    public final class BenefitViewHolder extends RecyclerView.ViewHolder {
        public CardView card;
        public ProgressBar progressBar;
        public TextView percentageText;
        public TextView nameText;
        public TextView availableText;
        public TextView limitText;
        public TextView balanceText;

        public BenefitViewHolder(final View itemView) {
            super(itemView);
            View cardView = itemView.findViewById(R.id.cardMembers);
            this.card = (CardView)cardView;
            View progressView = itemView.findViewById(R.id.progress_bar);
            this.progressBar = (ProgressBar)progressView;
            View percentageView = itemView.findViewById(R.id.tvProgressPercentage);
            this.percentageText = (TextView)percentageView;
            View nameView = itemView.findViewById(R.id.tvBenefitName);
            this.nameText = (TextView)nameView;
            View availableView = itemView.findViewById(R.id.tvAvailable);
            this.availableText = (TextView)availableView;
            View limitView = itemView.findViewById(R.id.tvLimit);
            this.limitText = (TextView)limitView;
            View balanceView = itemView.findViewById(R.id.tvBalance);
            this.balanceText = (TextView)balanceView;
        }
    }
}

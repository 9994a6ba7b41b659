/*
 * Shows paged insurance cover records as cards, one per CoverData, and hands card taps on through
 * a click handler. PagingDataAdapter supplies items by position and uses the shared
 * CoverItemComparator to work out which rows changed between loads. Each bind reads the plan name,
 * end date, payer list and member number from the item and formats them for display. It then sets
 * the label visibility from coverType and the beneficiary type. A row whose item is still null is
 * left as it was.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import id.BeneficiaryCoverType;

import ui.binding.InsuranceItemBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;

import net.calraria.data.api.dto.v2.Category;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.data.api.dto.v2.Payer;
import net.calraria.data.api.dto.v2.Plan;
import net.calraria.data.api.dto.v2.Policy;

/**
 * Paged list of covers. coverType decides whether the member number label shows.
 */
public final class CoverListAdapter extends PagingDataAdapter<CoverData, RecyclerView.ViewHolder> {
    public final CoverListener listener;

    public final BeneficiaryCoverType coverType;

    public CoverListAdapter(BeneficiaryCoverType type, CoverListener listener) {
        super(comparator);
        coverType = type;
        this.listener = listener;
    }

    /**
     * Static and shared by every instance, so it must hold no per-adapter state.
     */
    public static final CoverItemComparator comparator = new CoverItemComparator();

    /**
     * Items are matched by beneficiary id and then checked for changes by full equality of
     * CoverData. An edited cover with the same id is redrawn in place rather than removed and
     * inserted.
     */
    public static final class CoverItemComparator extends DiffUtil.ItemCallback<CoverData> {
        @Override
        public boolean areContentsTheSame(CoverData oldItem, CoverData newItem) {
            String message;
            message = "DATA_COMPARATOR areContentsTheSame: " + oldItem.getBeneficiaryId() + ' ' + newItem.getBeneficiaryId();
            if (Intrinsics.areEqual("release", "debug")) {
                Logger.logger.log("demo_mobi " + message);
            }
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(CoverData oldItem, CoverData newItem) {
            String message;
            message = "DATA_COMPARATOR areContentsTheSame: " + oldItem.getBeneficiaryId() + ' ' + newItem.getBeneficiaryId();
            if (Intrinsics.areEqual("release", "debug")) {
                Logger.logger.log("demo_mobi " + message);
            }
            if (oldItem.getBeneficiaryId() == newItem.getBeneficiaryId()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        InsuranceItemBinding binding = InsuranceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CoverViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CoverViewHolder holder = (CoverViewHolder) viewHolder;
        CoverData item = getItem(position);
        if (item != null) {
            Category category = item.getCategory();
            Policy policy;
            Plan plan;
            String planName;
            // A null at any link of the category, policy and plan chain gives a null plan name,
            // which the TextView shows as empty text.
            if (category != null && (policy = category.getPolicy()) != null && (plan = policy.getPlan()) != null) {
                planName = plan.getName();
            } else {
                planName = null;
            }
            holder.binding.companyName.setText(planName);
            holder.binding.expiryDate.setText(item.getName());
            TextView expiryText = holder.binding.primaryBalance;
            String endDate = null;
            Category itemCategory = item.getCategory();
            if (itemCategory != null) {
                Policy itemPolicy = itemCategory.getPolicy();
                if (itemPolicy != null) {
                    endDate = itemPolicy.getEndDate();
                }
            }
            // String.valueOf turns a missing end date into the text "null". That text fails to
            // parse and ends in the catch, so the field is blank.
            String expiryDate = String.valueOf(endDate);
            String formattedDate = "";
            try {
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // The parser expects year-month-day with dashes, and the output reorders the date
                // to day/month/year with slashes. The output format uses the default locale, while
                // the parser uses English.
                SimpleDateFormat targetFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date = originalFormat.parse(expiryDate);
                formattedDate = targetFormat.format(date);
            } catch (Exception ignored) {
                formattedDate = "";
            }
            expiryText.setText(formattedDate);
            String payerCountMessage = "PAYER: *********** " + item.getPayer().size();
            String message;
            if (Intrinsics.areEqual("release", "debug")) {
                Logger.logger.log("demo_mobi " + payerCountMessage);
            }
            // Names are joined with ", ", and the first name goes in without a separator. For
            // payers A, B and C the text becomes "By A, B, C"; with no payers it is just "By ".
            String payerNames = "";
            for (Payer payer : item.getPayer()) {
                message = "PAYER: *********** " + payer.getName();
                if (Intrinsics.areEqual("release", "debug")) {
                    Logger.logger.log("demo_mobi " + message);
                }
                // The test compares against the empty string, not a counter, so an empty first
                // name adds nothing and the next name is taken as the first.
                if (Intrinsics.areEqual(payerNames, "")) {
                    payerNames = payer.getName();
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(payerNames);
                    sb.append(", ");
                    sb.append(payer.getName());
                    payerNames = sb.toString();
                }
            }
            holder.binding.narration.setText("By " + payerNames);
            holder.binding.secondaryBalance.setText(item.getMemberNumber());
            // The field named memberNumber always shows the fixed word ACTIVE, while the member
            // number itself goes to secondaryBalance.
            holder.binding.memberNumber.setText("ACTIVE");
            // The label shows only when coverType is set and not NONE and the StringsKt.contains check on
            // beneficiary type and "PRINCIPAL" passes. Otherwise it is GONE, so it takes no space.
            if (coverType != null && coverType != BeneficiaryCoverType.NONE && StringsKt.contains(item.getBeneficiaryType(), "PRINCIPAL", false)) {
                // The false argument makes the PRINCIPAL match case-sensitive, so a beneficiary
                // type written in lower case hides the label.
                holder.binding.memberNumberLabel.setVisibility(View.VISIBLE);
            } else {
                holder.binding.memberNumberLabel.setVisibility(View.GONE);
            }
            // The handler is rebuilt on each bind so it carries the item this recycled card now
            // shows.
            holder.binding.layoutBackground.setOnClickListener(new ClickDispatcher(this, item, 1));
        }
    }

    public final class CoverViewHolder extends RecyclerView.ViewHolder {
        public final InsuranceItemBinding binding;

        public CoverViewHolder(InsuranceItemBinding binding) {
            // binding.rootView becomes the row view, and the holder keeps the binding so bind can
            // reach each child without lookups.
            super(binding.rootView);
            this.binding = binding;
        }
    }
}

/*
 * Shows paged visit transactions as invoice cards with beneficiary, provider, amount, date and
 * invoice number, and reports a "see more" tap to a VisitListener. PagingDataAdapter supplies
 * items by position and uses the shared VisitDiffCallback to match rows by visit id and redraw
 * them when the data differs. onCreateViewHolder checks every required child of the inflated
 * layout before building the binding. onBindViewHolder formats the amount and date and wires the
 * tap through ItemClickListener in mode 2.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ui.binding.SpentInvoicesBinding;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.R;
import net.calraria.data.api.dto.v2.VisitTransactionData;

public final class SpentInvoicesAdapter extends PagingDataAdapter<VisitTransactionData, RecyclerView.ViewHolder> {
    public static final VisitDiffCallback visitComparator = new VisitDiffCallback();

    /**
     * May be null. ItemClickListener checks it before calling, so taps are then ignored.
     */
    public final VisitListener listener;

    /**
     * One static instance is shared by all adapters and keeps no state. Rows are matched by visit
     * id, and full equality of the data objects decides whether a matched row is redrawn.
     */
    public static final class VisitDiffCallback extends DiffUtil.ItemCallback<VisitTransactionData> {
        @Override
        public boolean areContentsTheSame(VisitTransactionData oldItem, VisitTransactionData newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(VisitTransactionData oldItem, VisitTransactionData newItem) {
            return oldItem.getVisitId() == newItem.getVisitId();
        }
    }

    public SpentInvoicesAdapter(VisitListener listener) {
        super(visitComparator);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_spent_invoices, parent, false);
        // missingId names the child about to be looked up, so the thrown message names the first
        // one the layout lacks. For example, a missing tvHospital is reported after guideline,
        // tvBeneficiaryName and tvDate were found.
        int missingId = R.id.guideline;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, R.id.guideline);
        if (guideline != null) {
            missingId = R.id.tvBeneficiaryName;
            TextView tvBeneficiaryName = (TextView) ViewBindings.findChildViewById(root, R.id.tvBeneficiaryName);
            if (tvBeneficiaryName != null) {
                missingId = R.id.tvDate;
                TextView tvDate = (TextView) ViewBindings.findChildViewById(root, R.id.tvDate);
                if (tvDate != null) {
                    missingId = R.id.tvHospital;
                    TextView tvHospital = (TextView) ViewBindings.findChildViewById(root, R.id.tvHospital);
                    if (tvHospital != null) {
                        missingId = R.id.tvInvoiceNo;
                        TextView tvInvoiceNo = (TextView) ViewBindings.findChildViewById(root, R.id.tvInvoiceNo);
                        if (tvInvoiceNo != null) {
                            missingId = R.id.tvMemberNo;
                            TextView tvMemberNo = (TextView) ViewBindings.findChildViewById(root, R.id.tvMemberNo);
                            if (tvMemberNo != null) {
                                missingId = R.id.tvSeeMore;
                                TextView tvSeeMore = (TextView) ViewBindings.findChildViewById(root, R.id.tvSeeMore);
                                if (tvSeeMore != null) {
                                    missingId = R.id.tvSpend;
                                    TextView tvSpend = (TextView) ViewBindings.findChildViewById(root, R.id.tvSpend);
                                    if (tvSpend != null) {
                                        missingId = R.id.viewId;
                                        View viewId = ViewBindings.findChildViewById(root, R.id.viewId);
                                        if (viewId != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top element must be one.
                                            SpentInvoicesBinding binding = new SpentInvoicesBinding((ConstraintLayout) root, guideline, tvBeneficiaryName, tvDate, tvHospital, tvInvoiceNo, tvMemberNo, tvSeeMore, tvSpend, viewId);
                                            return new SpentInvoiceViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SpentInvoiceViewHolder holder = (SpentInvoiceViewHolder) viewHolder;
        // A null item from the pager skips the whole bind, and the holder keeps whatever it last
        // showed.
        VisitTransactionData itemData = getItem(position);
        if (itemData != null) {
            holder.binding.tvBeneficiaryName.setText(itemData.getBeneficiaryName());
            holder.binding.tvHospital.setText(itemData.getProviderName());
            // DecimalFormat rounds the BigDecimal with its default half-even rule, so 2.345 shows
            // as "KES: 2.34".
            BigDecimal totalAmount = itemData.getTotalAmount();
            // The pattern always prints two decimals with grouping. For example, 1234.5 gives
            // "1,234.50", and 0.5 gives "0.50".
            holder.binding.tvSpend.setText("KES: " + new DecimalFormat("#,##0.00").format(totalAmount));
            TextView dateText = holder.binding.tvDate;
            // A null transaction date becomes the text "null", which fails to parse and leaves the
            // date blank.
            String lastVisitDate = String.valueOf(itemData.getTxnDate());
            String formattedDate = "";
            try {
                // The parser expects year-month-day, a literal T, then hours, minutes and seconds.
                // The output gives the day, the short month name and the year, with the month name
                // in the default locale.
                SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM, yyyy");
                Date date = originalFormat.parse(lastVisitDate);
                formattedDate = targetFormat.format(date);
            } catch (Exception ignored) {
                formattedDate = "";
            }
            dateText.setText(formattedDate);
            holder.binding.tvInvoiceNo.setText(itemData.getInvoiceNumber());
            // Only the see-more text is clickable. Mode 2 reaches the default branch of
            // ItemClickListener, which passes this item to the adapter's listener.
            holder.binding.tvSeeMore.setOnClickListener(new ItemClickListener(this, itemData, 2));
        }
    }

    public final class SpentInvoiceViewHolder extends RecyclerView.ViewHolder {
        public final SpentInvoicesBinding binding;

        public SpentInvoiceViewHolder(SpentInvoicesBinding binding) {
            // The holder keeps the binding so bind reaches each child without lookups.
            super(binding.rootView);
            this.binding = binding;
        }
    }}

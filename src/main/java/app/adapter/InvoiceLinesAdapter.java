/*
 * Lists the lines of an invoice. Each row shows the description, a "quantity at unit price" line
 * and the line total, all amounts in KES with thousands grouping and two decimals. Row views are
 * found by ID when a holder is created, and a missing view fails at once with an exception that
 * names its ID. lines starts empty, and the owner replaces it as a public field.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import billing.ItemBilledBinding;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import kotlin.collections.EmptyList;

import net.calraria.R;
import net.calraria.data.api.dto.v2.InvoiceLine;

public final class InvoiceLinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<InvoiceLine> lines = EmptyList.INSTANCE;

    @Override
    public int getItemCount() {
        return this.lines.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_billed_items, parent, false);
        // missingId moves forward before each lookup, so the throw below names the first ID that
        // was not found.
        int missingId = R.id.guideLineVert;
        Guideline guideLineVert = (Guideline) ViewBindings.findChildViewById(view, R.id.guideLineVert);
        if (guideLineVert != null) {
            missingId = R.id.tvAmountBilled;
            TextView tvAmountBilled = (TextView) ViewBindings.findChildViewById(view, R.id.tvAmountBilled);
            if (tvAmountBilled != null) {
                missingId = R.id.tvItem;
                TextView tvItem = (TextView) ViewBindings.findChildViewById(view, R.id.tvItem);
                if (tvItem != null) {
                    missingId = R.id.tvItemCount;
                    TextView tvItemCount = (TextView) ViewBindings.findChildViewById(view, R.id.tvItemCount);
                    if (tvItemCount != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        return new InvoiceLineViewHolder(new ItemBilledBinding(root, guideLineVert, tvAmountBilled, tvItem, tvItemCount));
                    }
                }
            }
        }
        // Reached only when one of the four lookups fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        InvoiceLine invoiceLine = this.lines.get(position);
        // A null entry binds nothing, so a recycled holder keeps the texts it showed for an
        // earlier line.
        if (invoiceLine != null) {
            InvoiceLineViewHolder invoiceLineViewHolder = (InvoiceLineViewHolder) holder;
            // A missing or non-positive quantity shows as 1. The variable is an Object because it
            // holds either the BigDecimal or that Integer, and a BigDecimal prints in its own
            // scale, so 2.00 stays "2.00".
            Object quantity = (invoiceLine.getQuantity() != null && invoiceLine.getQuantity().compareTo(BigDecimal.ZERO) > 0) ? invoiceLine.getQuantity() : 1;
            // A missing or non-positive unit price falls back to the line total. For example,
            // quantity 3 with no unit price and a total of 450 shows "3 at KES: 450.00".
            BigDecimal unitPrice = (invoiceLine.getUnitPrice() != null && invoiceLine.getUnitPrice().compareTo(BigDecimal.ZERO) > 0) ? invoiceLine.getUnitPrice() : invoiceLine.getLineTotal();
            String quantityText = String.valueOf(quantity);
            String unitPriceText = "KES: " + new DecimalFormat("#,##0.00").format(unitPrice);
            String countText = quantityText + " at " + unitPriceText;
            invoiceLineViewHolder.binding.tvItem.setText(invoiceLine.getDescription());
            invoiceLineViewHolder.binding.tvItemCount.setText(countText);
            invoiceLineViewHolder.binding.tvAmountBilled.setText("KES: " +new DecimalFormat("#,##0.00").format(invoiceLine.getLineTotal()));
        }
    }

    public final class InvoiceLineViewHolder extends RecyclerView.ViewHolder {
        public final ItemBilledBinding binding;

        public InvoiceLineViewHolder(final ItemBilledBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }

}

/*
 * Shows BMI entries in a RecyclerView, one row per BmiItem, each with an index text, a status text
 * and a background that marks highlighted entries. onCreateViewHolder inflates the row layout and
 * wraps it in a BmiViewHolder, which looks up the three child views once. onBindViewHolder then
 * fills those views from the item at the row's position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.model.BmiItem;

import net.calraria.R;

public final class BmiListAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored as given, not copied. getItemCount reads its size on every call, so
     * changes show only after the RecyclerView is told to redraw.
     */
    public List<BmiItem> bmiItems;
    public final Context context;

    public final class BmiViewHolder extends RecyclerView.ViewHolder {
        public final Context context;
        public ConstraintLayout listItemLayout;
        public TextView indexView, statusView;

        public BmiViewHolder(Context context, View itemView) {
            super(itemView);

            this.context = context;
            View listItemView = itemView.findViewById(R.id.list_item);
            this.listItemLayout = (ConstraintLayout) listItemView;
            View bmiIndexView = itemView.findViewById(R.id.bmi_index);
            this.indexView = (TextView) bmiIndexView;
            View bmiStatusView = itemView.findViewById(R.id.bmi_status);
            this.statusView = (TextView) bmiStatusView;
        }
    }

    public BmiListAdapter(Context context, List<BmiItem> bmiItems) {
        this.context = context;
        this.bmiItems = bmiItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_bmi_list_item, parent, false);
        // The adapter's own context goes to the holder, not the parent's, and is used later to
        // resolve the background colours.
        return new BmiViewHolder(context, listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BmiViewHolder holder = (BmiViewHolder) viewHolder;
        BmiItem  bmiItem = bmiItems.get(position);
        holder.indexView.setText(bmiItem.bmiIndex);
        holder.statusView.setText(bmiItem.bmiStatus);
        // Both branches set a colour because holders are reused. Without the transparent branch, a
        // recycled row would keep the highlight of an earlier item.
        if (bmiItem.isHighlighted) {
            holder.listItemLayout.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.lct_blue_faint));
        } else {
            holder.listItemLayout.setBackgroundColor(ContextCompat.getColor(holder.context, android.R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return bmiItems.size();
    }

}

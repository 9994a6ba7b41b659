/*
 * Lists dashboard menu entries as cards, each with a name, description and icon, and reports a
 * tapped entry to a GroupSelectionListener. onCreateViewHolder inflates the card layout and checks
 * each required child before building the binding. onBindViewHolder copies the MainMenu fields
 * into that binding and attaches an ItemClickListener in mode 0, which calls this adapter's
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.DashboardMenuBinding;

import java.util.List;

import kotlin.collections.EmptyList;

import app.ui.model.MainMenu;

import net.calraria.R;

public final class DashboardMenuAdapter extends RecyclerView.Adapter {

    /**
     * Starts as the empty list, so the adapter shows no rows until this public field is replaced.
     */
    public List<MainMenu> items;

    /**
     * May be null. The click handler checks it first, so taps are then ignored.
     */
    public final GroupSelectionListener listener;

    public final class DashboardMenuViewHolder extends RecyclerView.ViewHolder {
        public final DashboardMenuBinding binding;

        public DashboardMenuViewHolder(DashboardMenuBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public DashboardMenuAdapter(Context context, GroupSelectionListener listener) {
        this.listener = listener;
        items = EmptyList.INSTANCE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and RecyclerView
        // adds the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_menu, parent, false);
        // missingId is set before each lookup, so the exception names the first child the layout lacks.
        int missingId = R.id.cardView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(root, R.id.cardView);
        if (cardView != null) {
            missingId = R.id.cl1;
            ConstraintLayout cl1 = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl1);
            if (cl1 != null) {
                missingId = R.id.ivIcon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivIcon);
                if (ivIcon != null) {
                    missingId = R.id.tvMenuDescription;
                    TextView tvMenuDescription = (TextView) ViewBindings.findChildViewById(root, R.id.tvMenuDescription);
                    if (tvMenuDescription != null) {
                        missingId = R.id.tvMenuName;
                        TextView tvMenuName = (TextView) ViewBindings.findChildViewById(root, R.id.tvMenuName);
                        if (tvMenuName != null) {
                            // The root is cast to ConstraintLayout, so the layout's top element
                            // must be one.
                            DashboardMenuBinding binding = new DashboardMenuBinding((ConstraintLayout) root, cardView, cl1, ivIcon, tvMenuDescription, tvMenuName);
                            return new DashboardMenuViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, if ivIcon is absent, the message
        // names ivIcon, since cardView and cl1 were found before it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DashboardMenuViewHolder holder = (DashboardMenuViewHolder) viewHolder;
        MainMenu item = items.get(position);
        holder.binding.tvMenuName.setText(item.name);
        holder.binding.tvMenuDescription.setText(item.description);
        holder.binding.ivIcon.setImageDrawable(item.icon);
        // Set on each bind so a recycled card reports the menu item it now shows.
        holder.binding.cardView.setOnClickListener(new ItemClickListener(this, item, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/*
 * Shows account menu entries in a RecyclerView, one inflated row per AccountMenu.
 * onCreateViewHolder inflates a row, and MenuViewHolder looks up its card, icon, name, description
 * and status label once. onBindViewHolder then fills those views from menuList at the row's
 * position. A tap on the card goes through a ClickDispatcher of kind 0, which hands the bound
 * AccountMenu to listener.onSelected. getItemCount and onBindViewHolder both read menuList, so a
 * replaced list must be announced to the adapter before rows are bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.AccountMenu;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.R;

public final class AccountMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Not final, so the list can be replaced from outside; its size is what getItemCount reports.
     */
    public ArrayList<AccountMenu> menuList;
    public final MenuItemListener listener;

    public AccountMenuAdapter(Context context, ArrayList<AccountMenu> menuList, MenuItemListener listener) {
        Intrinsics.checkNotNullParameter(menuList, "menuList");
        this.context = context;
        this.menuList = menuList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.menuList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView, not the inflater, attaches the row to
        // parent.
        View row = LayoutInflater.from(this.context).inflate(R.layout.layout_account_menu, parent, false);
        Intrinsics.checkNotNullExpressionValue(row, "from(context).inflate(R.…ount_menu, parent, false)");
        return new MenuViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AccountMenu menu = this.menuList.get(position);
        Intrinsics.checkNotNullExpressionValue(menu, "menuList[position]");
        // The cast holds because onCreateViewHolder only ever creates MenuViewHolder.
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        menuViewHolder.icon.setImageDrawable(menu.icon);
        menuViewHolder.name.setText(menu.name);
        menuViewHolder.description.setText(menu.description);
        FrameLayout frameLayout = menuViewHolder.card;
        // Kind 0 makes ClickDispatcher treat this adapter as the target and menu as the item
        // passed to listener. Setting the listener on each bind replaces the one left from the
        // row's previous item.
        frameLayout.setOnClickListener(new ClickDispatcher(this, menu, 0));
        // enabled has three states: null hides the status label, TRUE shows it in green with the
        // enabled string, and FALSE shows it in red with the disabled string.
        Boolean enabled = menu.enabled;
        // Hiding before returning matters because a recycled row may still show the label from an
        // earlier item.
        if (enabled == null) {
            menuViewHolder.enabled.setVisibility(View.GONE);
            return;
        }
        if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
            menuViewHolder.enabled.setVisibility(View.VISIBLE);
            TextView label = menuViewHolder.enabled;
            // The colour and string lookups need a context, so an adapter built with a null
            // context fails this Kotlin null check.
            Intrinsics.checkNotNull(context);
            label.setTextColor(ContextCompat.getColor(context, R.color.green));
            menuViewHolder.enabled.setText(this.context.getString(R.string.enabled));
        } else if (Intrinsics.areEqual(menu.enabled, Boolean.FALSE)) {
            menuViewHolder.enabled.setVisibility(View.VISIBLE);
            TextView label = menuViewHolder.enabled;
            Intrinsics.checkNotNull(context);
            label.setTextColor(ContextCompat.getColor(context, R.color.red));
            menuViewHolder.enabled.setText(this.context.getString(R.string.disabled));
        }
    }

    /**
     * Caches the row's views so binding does no findViewById lookups; each lookup throws at
     * creation if the layout lacks its id.
     */
    public final class MenuViewHolder extends RecyclerView.ViewHolder {

        public CardView card;

        public TextView enabled;

        public ImageView icon;

        public TextView name;
        public TextView description;

        public MenuViewHolder(View itemView) {
            super(itemView);
            View cardView = itemView.findViewById(R.id.card);
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.card)");
            this.card = (CardView) cardView;
            View iconView = itemView.findViewById(R.id.ivMenuIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.ivMenuIcon)");
            this.icon = (ImageView) iconView;
            View nameView = itemView.findViewById(R.id.tvMenuName);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.tvMenuName)");
            this.name = (TextView) nameView;
            View descriptionView = itemView.findViewById(R.id.tvMenuDescription);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "itemView.findViewById(R.id.tvMenuDescription)");
            this.description = (TextView) descriptionView;
            View enabledView = itemView.findViewById(R.id.tvEnabled);
            Intrinsics.checkNotNullExpressionValue(enabledView, "itemView.findViewById(R.id.tvEnabled)");
            this.enabled = (TextView) enabledView;
        }
    }
}

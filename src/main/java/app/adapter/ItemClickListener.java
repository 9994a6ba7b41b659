/*
 * Routes a tap to the listener of one of three adapters, chosen by mode: 0 for the dashboard menu,
 * 1 for linked numbers and any other value for spent invoices. The target and item are stored as
 * plain objects and cast back on click. The mode must therefore match the adapter and item types
 * passed in.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.model.MainMenu;

import net.calraria.data.api.dto.v2.LinkResponse;
import net.calraria.data.api.dto.v2.VisitTransactionData;

public final class ItemClickListener implements View.OnClickListener {
    public final Object target, item;

    public final int mode;

    public ItemClickListener(RecyclerView.Adapter target, Object item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A mode that does not match the stored adapter or item fails with a ClassCastException at
        // click time, not when the handler is built.
        switch(mode) {
            case 0: {
                DashboardMenuAdapter dashboardMenuAdapter = (DashboardMenuAdapter)target;
                MainMenu item = (MainMenu)this.item;
                GroupSelectionListener groupSelectionListener = dashboardMenuAdapter.listener;
                // Each branch checks its listener for null, so a tap with no listener does
                // nothing.
                if (groupSelectionListener != null) {
                    groupSelectionListener.onSelected(item);
                }
                break;
            }
            case 1: {

                LinkedNumbersAdapter linkedNumbersAdapter = (LinkedNumbersAdapter)target;
                LinkResponse item = (LinkResponse)this.item;
                LinkListener linkListener = linkedNumbersAdapter.callback;
                if (linkListener != null) {
                    linkListener.onSelected(item);
                }
                break;
            }

            default: {

                SpentInvoicesAdapter spentInvoicesAdapter = (SpentInvoicesAdapter)target;
                VisitTransactionData item = (VisitTransactionData)this.item;
                VisitListener listener = spentInvoicesAdapter.listener;
                if (listener != null) {
                    listener.onSelected(item);
                }
                break;
            }
        }
    }
}

package app.adapter;

import net.calraria.data.api.dto.v2.VisitTransactionData;

/**
 * Callback invoked with the visit transaction the user picked.
 */
public interface VisitListener {

    void onSelected(VisitTransactionData data);

}

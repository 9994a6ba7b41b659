package app.adapter;

import net.calraria.data.api.dto.v2.LinkResponse;

/**
 * Callback invoked with the link the user picked.
 */
public interface LinkListener {
    void onSelected(LinkResponse response);

    default void onItemSelected(LinkResponse response) {
        onSelected(response);
    }
}

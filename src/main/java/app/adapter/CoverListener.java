package app.adapter;

import net.calraria.data.api.dto.v2.CoverData;

/**
 * Callback invoked with the cover the user picked.
 */
public interface CoverListener {
    void onSelected(CoverData data);
}

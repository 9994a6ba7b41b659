/*
 * Receives the nearby-location item the user picked from the list.
 */
package app.adapter;

import net.calraria.data.api.dto.v2.NearbyLocationResultItem;

public interface NearbyHospitalSelectListener {
    void onHospitalSelected(NearbyLocationResultItem data);
}

/*
 * Click handler that passes one nearby-location item to the adapter's listener; the listener is
 * read from the adapter on each click.
 */
package app.adapter;

import android.view.View;

import net.calraria.data.api.dto.v2.NearbyLocationResultItem;

public final class NearbyHospitalClickListener implements View.OnClickListener {
    public final NearbyLocationResultItem data;
    public final NearbyHospitalsAdapter adapter;

    public NearbyHospitalClickListener(NearbyHospitalsAdapter nearbyHospitalsAdapter, NearbyLocationResultItem nearbyLocationResultItem) {
        this.adapter = nearbyHospitalsAdapter;
        this.data = nearbyLocationResultItem;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onHospitalSelected(data);
    }
}

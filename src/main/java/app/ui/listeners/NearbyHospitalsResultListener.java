/*
 * Calls the fragment's loadLocation after either of two location flows succeeds: a location
 * settings check whose states report GPS or network location present, or an activity result that
 * returns RESULT_OK.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.tasks.OnSuccessListener;

import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;

public final class NearbyHospitalsResultListener implements OnSuccessListener<LocationSettingsResponse>, ActivityResultCallback<ActivityResult> {
    public final NearbyHospitalsFragment fragment;

    public NearbyHospitalsResultListener(NearbyHospitalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.loadLocation();
        }
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        LocationSettingsStates states = response.getLocationSettingsStates();
        // Null states, or neither provider present, leave the location unloaded.
        if (states != null && (states.isGpsPresent() || states.isNetworkLocationPresent())) {
            fragment.loadLocation();
        }
    }
}

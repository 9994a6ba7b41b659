/*
 * Receives location updates for the nearby-hospitals screen, stores the first non-null fix in the
 * fragment's view model and moves the "My Location" marker to it. When covers are loaded and
 * providersRequested is false, it starts the nearby-provider request for the first cover's
 * beneficiary at that position, through a coroutine in the view model's scope.
 */
package app.ui.listeners;

import com.google.android.gms.maps.model.Marker;
import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

import app.common.DialogHelper;
import app.covers.viewmodel.CoverViewModel;
import app.covers.viewmodel.GetNearbyProvidersCoroutine;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.R;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;

/**
 * Holds the fragment whose view model receives the coordinates; every step reads that view model
 * through fragment.getViewModel().
 */
public final class NearbyLocationCallback extends LocationCallback {
    public final NearbyHospitalsFragment fragment;

    public NearbyLocationCallback(NearbyHospitalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        // Only the first non-null location in a batch is used: null entries are skipped and the
        // return at the end of the body leaves after one is handled. An empty batch changes
        // nothing.
        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                fragment.getViewModel().latitude = location.getLatitude();
                this.fragment.getViewModel().longitude = location.getLongitude();

                DialogHelper dialogHelper = DialogHelper.instance;
                dialogHelper.logDebug("coversViewModel.latitude: " + this.fragment.getViewModel().latitude);
                dialogHelper.logDebug("coversViewModel.longitude: " + this.fragment.getViewModel().longitude);

                LatLng latLng = new LatLng(this.fragment.getViewModel().latitude, this.fragment.getViewModel().longitude);
                // The previous marker is removed before the new one is stored, so one location
                // marker stays on the map; the new one uses the my-location drawable.
                Marker mapMarker = this.fragment.getViewModel().getMyLocationMarker();
                if (mapMarker != null) {
                    mapMarker.remove();
                }

                this.fragment.getViewModel().setMyLocationMarker(this.fragment.addMarker(latLng, "My Location", R.drawable.ic_baseline_my_location_24));

                List<CoverData> covers = this.fragment.getViewModel().getSelectedCovers().getValue();
                if (covers == null) {
                    // A null covers value is treated as an empty list, which skips the provider
                    // request.
                    covers = CollectionsKt.emptyList();
                }

                // The provider request is started only when covers are loaded and
                // providersRequested is false. The flag is set as the request starts, so later fixes don't ask again.
                if (!covers.isEmpty() && !this.fragment.getViewModel().providersRequested) {
                    dialogHelper.logDebug("NearbyHospitalsFragment getNearbyProviders ************");
                    CoverViewModel viewModel = this.fragment.getViewModel();
                    // The request uses the first cover's beneficiary id and the coordinates just
                    // stored above.
                    long beneficiaryId = covers.get(0).getBeneficiaryId();
                    double latitude = this.fragment.getViewModel().latitude;
                    double longitude = this.fragment.getViewModel().longitude;
                    Objects.requireNonNull(viewModel);
                    viewModel.providersRequested = true;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetNearbyProvidersCoroutine(viewModel, beneficiaryId, latitude, longitude, null));
                }

                return;
            }
        }
    }
}

/*
 * Handles a tap on a hospital row by recording the hospital as selected in the view model and
 * marking the map marker at the same coordinates as selected. It then requests directions from the
 * user's stored position to the hospital and collapses the bottom sheet. Directions are fetched by
 * a coroutine in the view model's scope, using the Maps API key from BuildConfig.
 */
package app.ui.listeners;

import com.google.android.gms.maps.model.Marker;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.adapter.NearbyHospitalSelectListener;
import app.covers.viewmodel.CoverViewModel;
import app.covers.viewmodel.GetDirectionsCoroutine;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.BuildConfig;
import net.calraria.data.api.dto.v2.NearbyLocationResultItem;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;

public final class ProviderSelectHandler implements NearbyHospitalSelectListener {
    public final NearbyHospitalsFragment fragment;

    public ProviderSelectHandler(NearbyHospitalsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHospitalSelected(NearbyLocationResultItem hospital) {
        CoverViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        viewModel.selectedHospital = hospital;
        // Both points are "latitude,longitude" strings built from double string forms, e.g. 10.5
        // and 20.25 give "10.5,20.25"; the origin is the last position stored by the location
        // callback.
        String origin = this.fragment.getViewModel().latitude + "," + this.fragment.getViewModel().longitude;
        String destination = hospital.getLatitude() + "," + hospital.getLongitude();
        Iterable<Marker> markers = this.fragment.getViewModel().markers;
        ArrayList<Marker> matchingMarkers = new ArrayList<>();
        for (Marker marker : markers) {
            // Coordinates are compared with exact double equality, so a marker matches only when
            // both values equal the hospital's exactly. With several matches the first in the
            // markers list wins; with none, the selected marker is left unchanged.
            if (marker.getPosition().latitude == hospital.getLatitude() && marker.getPosition().longitude == hospital.getLongitude()) {
                matchingMarkers.add(marker);
            }
        }
        if (!matchingMarkers.isEmpty()) {
            this.fragment.getViewModel().setSelectedMarker(matchingMarkers.get(0));
        }

        CoverViewModel directionsViewModel = this.fragment.getViewModel();
        Objects.requireNonNull(directionsViewModel);
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        BuildersKt.launch(ViewModelKt.getViewModelScope(directionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetDirectionsCoroutine(directionsViewModel, origin, destination, BuildConfig.MAPS_API_KEY, null));

        BottomSheetBehavior<LinearLayout> bottomSheetBehavior = this.fragment.bottomSheetBehavior;
        if (bottomSheetBehavior != null) {
            // The bottom sheet field must be set; it is collapsed right after the directions
            // request is launched, without waiting for its result.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
            throw null;
        }
    }
}

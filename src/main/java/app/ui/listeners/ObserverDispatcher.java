/*
 * Handles LiveData-style updates for several dashboard and onboarding screens, choosing the
 * handler by the kind code given at construction and casting both target and value to what that
 * kind expects. Updates either change the screen directly, as with a snackbar, icon, map route or
 * dialog, or start a coroutine in the screen's lifecycle scope to process the value. Handlers that
 * read a binding throw when it is not set.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.common.DialogHelper;
import app.covers.viewmodel.CoverViewModel;
import app.ui.model.AppMaintenance;
import app.ui.model.AppUpdate;
import id.BeneficiaryCoverType;
import logging.Logger;
import net.calraria.BuildConfig;
import net.calraria.R;
import net.calraria.ui.view.dashboard.BmiFragment;
import net.calraria.ui.view.dashboard.DashboardActivity;
import net.calraria.ui.view.dashboard.EmptyStateFragment;
import net.calraria.ui.view.dashboard.FamilyBeneficiaryLoader;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;
import net.calraria.ui.view.dashboard.SeeADoctorFragment;
import net.calraria.ui.view.onboarding.CreateAccountFragment;
import net.calraria.ui.view.onboarding.ForgotPasswordFragment;
import net.calraria.ui.view.onboarding.LoginFragment;
import onboarding.coroutines.CreateAccountContinuation;
import ui.binding.BmiBinding;
import ui.binding.HeaderBinding;
import ui.binding.PhoneEntryBaseBinding;

// Shared observer; kind selects which screen's handler runs.
public final class ObserverDispatcher implements Observer {
    /**
     * Selects the branch in onChanged: 0 snackbar, 1 app update, 2 empty-state icon, 3 map route,
     * 4 family list, 5 account creation, 6 OTP navigation, any other value maintenance notice.
     */
    public final int kind;
    /**
     * Must be of the screen type its kind casts to; the value passed to onChanged must match that
     * kind's cast as well.
     */
    public final Object target;

    public ObserverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                BmiFragment bmiFragment = (BmiFragment) this.target;
                String message = (String) value;
                BmiBinding bmiBinding = bmiFragment.binding;
                if (bmiBinding != null) {
                    View view = bmiBinding.root;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    Intrinsics.checkNotNullExpressionValue(message, "it");
                    // The message shows as a long snackbar anchored on the fragment's root view.
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                AppUpdate appUpdate = (AppUpdate) value;
                // The dialog shows only when the update is forced and the server minimum is above
                // the app's version code; a non-forced update is ignored.
                if (appUpdate.forceUpdate && BuildConfig.VERSION_CODE < appUpdate.minimumVersion) {
                    DialogHelper.instance.showUpdateDialog(dashboardActivity, appUpdate.title, appUpdate.message, appUpdate.updateUrl);
                    return;
                }
                return;
            case 2:
                EmptyStateFragment emptyStateFragment = (EmptyStateFragment) this.target;
                BeneficiaryCoverType beneficiaryCoverType = (BeneficiaryCoverType) value;
                // The cover type becomes a small code: null gives -1, BENEFITS 1, SEE_DOCTOR 2,
                // NEARBY_HOSPITALS 3 and any other type 0.
                int coverTypeIndex = beneficiaryCoverType == null ? -1 : beneficiaryCoverType == BeneficiaryCoverType.BENEFITS ? 1 : beneficiaryCoverType == BeneficiaryCoverType.SEE_DOCTOR ? 2 : beneficiaryCoverType == BeneficiaryCoverType.NEARBY_HOSPITALS ? 3 : 0;
                // Codes -1 and 0 reach no image call, so a null or unlisted cover type leaves the
                // current icon in place.
                if (coverTypeIndex != 1) {
                    if (coverTypeIndex != 2) {
                        if (coverTypeIndex == 3) {
                            HeaderBinding nearbyHeaderBinding = emptyStateFragment.binding;
                            if (nearbyHeaderBinding != null) {
                                nearbyHeaderBinding.imageView.setImageResource(R.drawable.ic_nearby_hospitals);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        HeaderBinding seeDoctorHeaderBinding = emptyStateFragment.binding;
                        if (seeDoctorHeaderBinding != null) {
                            seeDoctorHeaderBinding.imageView.setImageResource(R.drawable.ic_see_the_doctor);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    HeaderBinding benefitsHeaderBinding = emptyStateFragment.binding;
                    if (benefitsHeaderBinding != null) {
                        benefitsHeaderBinding.imageView.setImageResource(R.drawable.ic_benefits_icon);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            case 3:
                NearbyHospitalsFragment nearbyHospitalsFragment = (NearbyHospitalsFragment) this.target;
                PolylineOptions polylineOptions = (PolylineOptions) value;
                // The previous route is removed before the new one is drawn, so at most one route
                // from this handler stays on the map.
                Polyline routePolyline = nearbyHospitalsFragment.getViewModel().getRoutePolyline();
                if (routePolyline != null) {
                    routePolyline.remove();
                }
                CoverViewModel viewModel = nearbyHospitalsFragment.getViewModel();
                GoogleMap map = nearbyHospitalsFragment.getMap();
                Polyline addedPolyline = null;
                if (map != null) {
                    // Without a map the stored route becomes null, and the bounds below are built
                    // from markers alone.
                    addedPolyline = map.addPolyline(polylineOptions);
                }
                viewModel.setRoutePolyline(addedPolyline);
                // The user's coordinates come from the view model, and the old marker is removed
                // first so moving the user does not leave duplicates.
                LatLng myLocation = new LatLng(nearbyHospitalsFragment.getViewModel().latitude, nearbyHospitalsFragment.getViewModel().longitude);
                Marker myLocationMarker = nearbyHospitalsFragment.getViewModel().getMyLocationMarker();
                if (myLocationMarker != null) {
                    myLocationMarker.remove();
                }
                nearbyHospitalsFragment.getViewModel().setMyLocationMarker(nearbyHospitalsFragment.addMarker(myLocation, "My Location", R.drawable.ic_baseline_my_location_24));
                LatLng providerLocation = new LatLng(nearbyHospitalsFragment.getViewModel().getLocation().getLatitude(), nearbyHospitalsFragment.getViewModel().getLocation().getLongitude());
                Marker oldProviderMarker = nearbyHospitalsFragment.getViewModel().providerMarker;
                if (oldProviderMarker != null) {
                    oldProviderMarker.remove();
                }
                // The provider marker is rebuilt the same way from the selected location, titled
                // with the provider's name and given no icon.
                nearbyHospitalsFragment.getViewModel().providerMarker = nearbyHospitalsFragment.addMarker(providerLocation, nearbyHospitalsFragment.getViewModel().getLocation().getProviderName(), null);
                Polyline currentPolyline = nearbyHospitalsFragment.getViewModel().getRoutePolyline();
                Marker currentMyLocationMarker = nearbyHospitalsFragment.getViewModel().getMyLocationMarker();
                Marker currentProviderMarker = nearbyHospitalsFragment.getViewModel().providerMarker;
                // The bounds always take the two markers when present, so both stay in view after
                // the camera moves.
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                if (currentMyLocationMarker != null) {
                    boundsBuilder.include(currentMyLocationMarker.getPosition());
                }
                if (currentProviderMarker != null) {
                    boundsBuilder.include(currentProviderMarker.getPosition());
                }
                // Route points join the bounds only for providers under 100 km away: at 42.5 km
                // the whole route is framed, at 150 km only the two markers.
                if (nearbyHospitalsFragment.getViewModel().getLocation().getDistanceInKm() < 100.0d && currentPolyline != null) {
                    List<LatLng> points = currentPolyline.getPoints();
                    int size = points.size();
                    for (int index = 0; index < size; index++) {
                        List<LatLng> latestPoints = currentPolyline.getPoints();
                        boundsBuilder.include(latestPoints.get(index));
                    }
                }
                if (currentPolyline != null || currentMyLocationMarker != null || currentProviderMarker != null) {
                    // The bounds are shown with 250 pixels of padding, and the camera is animated
                    // only when a map is attached.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 250);
                    GoogleMap currentMap = nearbyHospitalsFragment.getMap();
                    if (currentMap != null) {
                        currentMap.animateCamera(cameraUpdate);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                SeeADoctorFragment seeADoctorFragment = (SeeADoctorFragment) this.target;
                ArrayList family = (ArrayList) value;
                // The family list is passed straight to FamilyBeneficiaryLoader; this handler does
                // no work on it itself.
                LifecycleOwnerKt.getLifecycleScope(seeADoctorFragment).launchWhenStarted((scope, continuation) -> new FamilyBeneficiaryLoader(seeADoctorFragment, family).run(continuation));
                return;
            case 5:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.target;
                String phoneNumber = (String) value;
                PhoneEntryBaseBinding phoneEntryBaseBinding = createAccountFragment.binding;
                if (phoneEntryBaseBinding != null) {
                    String selectedCountryCodeWithPlus = phoneEntryBaseBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    Intrinsics.checkNotNullExpressionValue(selectedCountryCodeWithPlus, "binding.countryCodePicke…lectedCountryCodeWithPlus");
                    // The selected country code with its plus is prefixed to the received number,
                    // so "+44" and "712345678" become "+44712345678" for account creation.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(createAccountFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateAccountContinuation(createAccountFragment, selectedCountryCodeWithPlus + phoneNumber, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                Boolean shouldNavigate = (Boolean) value;
                String logMessage = "otpEvent *************************** " + forgotPasswordFragment.getViewModel().isOtpSent();
                Intrinsics.checkNotNullParameter(logMessage, "message");
                if (Intrinsics.areEqual("release", "debug")) {
                    Logger.log("app_mobi " + logMessage);
                }
                Intrinsics.checkNotNullExpressionValue(shouldNavigate, "it");
                // Only a true value moves to the phone confirmation screen; false leaves the
                // screen as it is.
                if (shouldNavigate.booleanValue()) {
                    forgotPasswordFragment.navigate(R.id.action_forgotPasswordFragment_to_confirmPhoneNumberFragment);
                    return;
                }
                return;
            default:
                LoginFragment loginFragment = (LoginFragment) this.target;
                AppMaintenance appMaintenance = (AppMaintenance) value;
                // Nothing shows unless the maintenance flag is set; exitApp is passed on to the
                // dialog helper unchanged.
                if (appMaintenance.underMaintenance) {
                    DialogHelper.INSTANCE.showMessageDialog(loginFragment.requireActivity(), appMaintenance.title, appMaintenance.message, appMaintenance.exitApp);
                    return;
                }
                return;
        }
    }
}

package app.ui.listeners;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.List;

import app.common.DialogHelper;
import app.covers.viewmodel.CoverViewModel;
import app.ui.model.AppMaintenance;
import app.ui.model.AppUpdate;
import id.BeneficiaryCoverType;
import net.calraria.R;
import net.calraria.ui.view.dashboard.BmiFragment;
import net.calraria.ui.view.dashboard.DashboardActivity;
import net.calraria.ui.view.dashboard.EmptyStateFragment;
import net.calraria.ui.view.dashboard.FamilyLoadContinuation;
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
     * Picks the handler in onChanged; any value outside 0 to 5 falls through to the login
     * maintenance handler.
     */
    public final int kind;
    /**
     * Cast to the screen type that matches kind, so a mismatched pair fails with a
     * ClassCastException on the first change.
     */
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                BmiFragment bmiFragment = (BmiFragment) this.target;
                String message = (String) obj;
                int bmiIndex = BmiFragment.defaultIndex;
                y.d_2.i(bmiFragment, "this$0");
                BmiBinding bmiBinding = bmiFragment.binding;
                if (bmiBinding != null) {
                    View view = bmiBinding.root;
                    y.d_2.g(view, "binding.root");
                    y.d_2.g(message, "it");
                    int[] contentStyleAttrs = Snackbar.r;
                    boolean useMaterialLayout = true;
                    // Walking upward overwrites viewGroup at each FrameLayout, so the fallback is
                    // the highest FrameLayout passed, not the nearest.
                    View current = view;
                    ViewGroup viewGroup = null;
                    // Walk up to a CoordinatorLayout or the content frame, keeping the last FrameLayout as fallback
                    while (true) {
                        if (!(current instanceof CoordinatorLayout)) {
                            if (current instanceof FrameLayout) {
                                // Stopping here keeps the snackbar inside the content frame
                                // instead of climbing into the window decor above it.
                                if (current.getId() == 16908290) {
                                    viewGroup = (ViewGroup) current;
                                    break;
                                }
                                viewGroup = (ViewGroup) current;
                            }
                            ViewParent parent = current.getParent();
                            current = parent instanceof View ? (View) parent : null;
                            if (current != null) {
                                continue;
                            } else {
                                break;
                            }
                        } else {
                            viewGroup = (ViewGroup) current;
                            break;
                        }
                    }
                    // With no CoordinatorLayout and no FrameLayout above the binding root, the
                    // loop leaves viewGroup null and the throw below runs.
                    if (viewGroup != null) {
                        Context context = viewGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        TypedArray attributes = context.obtainStyledAttributes(Snackbar.r);
                        int resourceId = attributes.getResourceId(0, -1);
                        int secondResourceId = attributes.getResourceId(1, -1);
                        attributes.recycle();
                        // The material layout is used only when both style attributes resolve; if
                        // either is missing, the older design layout is inflated.
                        if (resourceId == -1 || secondResourceId == -1) {
                            useMaterialLayout = false;
                        }
                        View inflate = inflater.inflate(useMaterialLayout ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
                        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflate;
                        Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
                        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(message);
                        snackbar.e = 0;
                        com.google.android.material.snackbar.i_2 manager = com.google.android.material.snackbar.i_2.b();
                        int duration = snackbar.i();
                        com.google.android.material.snackbar.i_2.b_2 callback = snackbar.m;
                        // All queue changes happen under the manager's lock, because other
                        // snackbars update the same current and next records.
                        synchronized (manager.a) {
                            // If this snackbar is already the current one, only its duration
                            // changes and its pending timeout is cleared and rescheduled.
                            if (manager.c(callback)) {
                                com.google.android.material.snackbar.i_2.c_2 record = manager.c;
                                record.b = duration;
                                manager.b.removeCallbacksAndMessages(record);
                                manager.g(manager.c);
                            } else {
                                // Otherwise it becomes the next record, reusing an existing next
                                // record for the same callback rather than adding a second one.
                                if (manager.d(callback)) {
                                    manager.d.b = duration;
                                } else {
                                    manager.d = new com.google.android.material.snackbar.i_2.c_2(duration, callback);
                                }
                                com.google.android.material.snackbar.i_2.c_2 currentRecord = manager.c;
                                // With no current record, the next one is shown at once; otherwise
                                // it is shown only when manager.a returns false.
                                if (currentRecord == null || !manager.a(currentRecord, 4)) {
                                    manager.c = null;
                                    manager.h();
                                }
                            }
                        }
                        return;
                    }
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                // With a null binding this path never returns normally, so no message is shown.
                y.d_2.t("binding");
                throw null;
            case 1:
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                AppUpdate appUpdate = (AppUpdate) obj;
                int dashboardCode = DashboardActivity.defaultCode;
                y.d_2.i(dashboardActivity, "this$0");
                // The dialog shows only when the update is forced and the server minimum is above
                // 38; a non-forced update is ignored.
                if (appUpdate.forceUpdate && 38 < appUpdate.minimumVersion) {
                    DialogHelper.instance.showUpdateDialog(dashboardActivity, appUpdate.title, appUpdate.message, appUpdate.updateUrl);
                    return;
                }
                return;
            case 2:
                EmptyStateFragment emptyStateFragment = (EmptyStateFragment) this.target;
                BeneficiaryCoverType beneficiaryCoverType = (BeneficiaryCoverType) obj;
                int emptyStateIndex = EmptyStateFragment.DEFAULT_INDEX;
                y.d_2.i(emptyStateFragment, "this$0");
                // A null cover type maps to -1, which matches no branch and leaves the header
                // image unchanged.
                int coverTypeIndex = beneficiaryCoverType == null ? -1 : EmptyStateFragment.WhenMappings.$EnumSwitchMapping$0[beneficiaryCoverType.ordinal()];
                // Mapped indexes 1, 2 and 3 select the benefits, see-a-doctor and nearby-hospitals
                // icons; any other index changes nothing.
                if (coverTypeIndex != 1) {
                    if (coverTypeIndex != 2) {
                        if (coverTypeIndex == 3) {
                            HeaderBinding headerBinding = emptyStateFragment.binding;
                            if (headerBinding != null) {
                                headerBinding.imageView.setImageResource(R.drawable.ic_nearby_hospitals);
                                return;
                            } else {
                                y.d_2.t("binding");
                                throw null;
                            }
                        } else {
                            return;
                        }
                    } else {
                        HeaderBinding headerBinding2 = emptyStateFragment.binding;
                        if (headerBinding2 != null) {
                            headerBinding2.imageView.setImageResource(R.drawable.ic_see_the_doctor);
                            return;
                        } else {
                            y.d_2.t("binding");
                            throw null;
                        }
                    }
                } else {
                    HeaderBinding headerBinding3 = emptyStateFragment.binding;
                    if (headerBinding3 != null) {
                        headerBinding3.imageView.setImageResource(R.drawable.ic_benefits_icon);
                        return;
                    } else {
                        y.d_2.t("binding");
                        throw null;
                    }
                }
            case 3:
                NearbyHospitalsFragment nearbyHospitalsFragment = (NearbyHospitalsFragment) this.target;
                i4.g_2 polylineOptions = (i4.g_2) obj;
                int nearbyIndex = NearbyHospitalsFragment.DEFAULT_INT;
                y.d_2.i(nearbyHospitalsFragment, "this$0");
                i4.f_2 routePolyline = nearbyHospitalsFragment.getViewModel().routePolyline;
                // The previous route line is removed before the new one is drawn, so only one
                // route shows at a time.
                if (routePolyline != null) {
                    try {
                        routePolyline.a.m();
                    } catch (RemoteException e) {
                        throw new k1.c_2(e);
                    }
                }
                CoverViewModel viewModel = nearbyHospitalsFragment.getViewModel();
                g4.a_2 map = nearbyHospitalsFragment.map;
                i4.f_2 addedPolyline = null;
                // With no map yet, routePolyline is set to null, and the bounds below use only the
                // markers.
                if (map != null) {
                    try {
                        m3.o_2.j(polylineOptions, "PolylineOptions must not be null");
                        addedPolyline = new i4.f_2(((h4.b_2) map.a).Q(polylineOptions));
                    } catch (RemoteException e) {
                        throw new k1.c_2(e);
                    }
                }
                viewModel.routePolyline = addedPolyline;
                LatLng myLocation = new LatLng(nearbyHospitalsFragment.getViewModel().latitude, nearbyHospitalsFragment.getViewModel().longitude);
                i4.c_2 myLocationMarker = nearbyHospitalsFragment.getViewModel().myLocationMarker;
                // Each marker is removed before it is replaced, so repeated updates never stack
                // duplicate pins.
                if (myLocationMarker != null) {
                    myLocationMarker.b();
                }
                // The user's pin comes from the view model's latitude and longitude and gets the
                // my-location icon.
                nearbyHospitalsFragment.getViewModel().myLocationMarker = nearbyHospitalsFragment.addMarker(myLocation, "My Location", Integer.valueOf((int) R.drawable.ic_baseline_my_location_24));
                LatLng providerLocation = new LatLng(nearbyHospitalsFragment.getViewModel().getLocation().getLatitude(), nearbyHospitalsFragment.getViewModel().getLocation().getLongitude());
                i4.c_2 deviceMarker = nearbyHospitalsFragment.getViewModel().deviceMarker;
                if (deviceMarker != null) {
                    deviceMarker.b();
                }
                // The provider pin is placed at the provider location, titled with the provider
                // name, and given no icon argument.
                nearbyHospitalsFragment.getViewModel().deviceMarker = nearbyHospitalsFragment.addMarker(providerLocation, nearbyHospitalsFragment.getViewModel().getLocation().getProviderName(), null);
                i4.f_2 currentPolyline = nearbyHospitalsFragment.getViewModel().routePolyline;
                i4.c_2 currentMyLocationMarker = nearbyHospitalsFragment.getViewModel().myLocationMarker;
                i4.c_2 currentDeviceMarker = nearbyHospitalsFragment.getViewModel().deviceMarker;
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                if (currentMyLocationMarker != null) {
                    boundsBuilder.include(currentMyLocationMarker.a());
                }
                if (currentDeviceMarker != null) {
                    boundsBuilder.include(currentDeviceMarker.a());
                }
                // Route points widen the camera bounds only when the provider is under 100 km
                // away; farther routes frame just the two pins.
                if (nearbyHospitalsFragment.getViewModel().getLocation().getDistanceInKm() < 100.0d && currentPolyline != null) {
                    try {
                        List<LatLng> points = currentPolyline.a.i();
                        int size = points.size();
                        for (int index = 0; index < size; index++) {
                            List<LatLng> latestPoints = currentPolyline.a.i();
                            boundsBuilder.include(latestPoints.get(index));
                        }
                    } catch (RemoteException e) {
                        throw new k1.c_2(e);
                    }
                }
                // The camera moves only when at least one of the route or pins exists.
                if (currentPolyline != null || currentMyLocationMarker != null || currentDeviceMarker != null) {
                    h.r_2 cameraUpdate = g.d_2.o(boundsBuilder.build(), 250);
                    g4.a_2 currentMap = nearbyHospitalsFragment.map;
                    // A null map skips the camera move, but the markers and route fields are still
                    // updated.
                    if (currentMap != null) {
                        currentMap.a(cameraUpdate);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                SeeADoctorFragment seeADoctorFragment = (SeeADoctorFragment) this.target;
                ArrayList arrayList = (ArrayList) obj;
                // The family list is passed straight to FamilyLoadContinuation; this handler does
                // no work on it itself.
                fc.d_2.f(seeADoctorFragment).j(new FamilyLoadContinuation(seeADoctorFragment, arrayList, null));
                return;
            case 5:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) this.target;
                String phoneNumber = (String) obj;
                int createAccountValue = CreateAccountFragment.DEFAULT_VALUE;
                y.d_2.i(createAccountFragment, "this$0");
                PhoneEntryBaseBinding phoneEntryBaseBinding = createAccountFragment.binding;
                if (phoneEntryBaseBinding != null) {
                    String selectedCountryCodeWithPlus = phoneEntryBaseBinding.countryCodePicker.getSelectedCountryCodeWithPlus();
                    y.d_2.g(selectedCountryCodeWithPlus, "binding.countryCodePicke…lectedCountryCodeWithPlus");
                    // The full number is the picker's code with its plus sign followed by the
                    // typed digits, e.g. "+254" and "712345678" give "+254712345678".
                    d4.r8_2.t(fc.d_2.f(createAccountFragment), null, 0, new CreateAccountContinuation(createAccountFragment, selectedCountryCodeWithPlus + phoneNumber, null), 3, null);
                    return;
                }
                y.d_2.t("binding");
                throw null;
            case 6:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                Boolean shouldNavigate = (Boolean) obj;
                int forgotPasswordIndex = ForgotPasswordFragment.defaultIndex;
                y.d_2.i(forgotPasswordFragment, "this$0");
                String logMessage = "otpEvent *************************** " + forgotPasswordFragment.getViewModel().otpEvent;
                y.d_2.i(logMessage, "message");
                if (y.d_2.a("release", "debug")) {
                    bf.a_2.a.a("app_mobi " + logMessage);
                }
                y.d_2.g(shouldNavigate, "it");
                // A null Boolean throws on unboxing here; navigation happens only on true.
                if (shouldNavigate.booleanValue()) {
                    forgotPasswordFragment.navigate(R.id.action_forgotPasswordFragment_to_confirmPhoneNumberFragment);
                    return;
                }
                return;
            // Reached for every kind above 5.
            default:
                LoginFragment loginFragment = (LoginFragment) this.target;
                AppMaintenance appMaintenance = (AppMaintenance) obj;
                int loginValue = LoginFragment.DEFAULT_VALUE;
                y.d_2.i(loginFragment, "this$0");
                // The message dialog is shown only under maintenance; exitApp is passed through to
                // it unchanged.
                if (appMaintenance.underMaintenance) {
                    DialogHelper.instance.showMessageDialog(loginFragment.m0(), appMaintenance.message, appMaintenance.title, appMaintenance.exitApp);
                    return;
                }
                return;
        }
    }
}

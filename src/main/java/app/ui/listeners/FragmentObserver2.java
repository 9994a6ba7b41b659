/*
 * Routes LiveData updates to one of twelve fragment types, choosing the handling branch from an
 * integer id fixed at construction. Each branch casts the stored target to the fragment type it
 * expects and the incoming value to the type it expects. It then updates that fragment's views,
 * adapters, dialogs or view model. The branches cover PIN authentication, list refreshes,
 * visibility toggles, toast messages, loading-dialog state, and drawing nearby hospitals on a map
 * with a camera fitted to their markers. Fragment fields that are set later (bindings, adapters,
 * dialogs) are null-checked before use and raise an uninitialized-property exception when still
 * unset.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Collections;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import app.adapter.BmiListAdapter;
import app.adapter.CoverListDiffCallback;
import app.adapter.InvoiceLinesAdapter;
import app.adapter.NearbyHospitalsAdapter;
import id.BeneficiaryCoverType;
import app.covers.AuthDataSource;
import app.covers.AuthenticateCoroutine;
import app.covers.viewmodel.LoginViewModel;
import logging.Logger;
import net.calraria.data.db.entity.User;
import app.session.BaseFragment;
import ui.binding.ProgressListBinding;
import bindings.LoadingIndicatorBinding;

import net.calraria.R;
import net.calraria.data.api.dto.LoginRequest;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.data.api.dto.v2.Invoice;
import net.calraria.data.api.dto.v2.InvoiceLine;
import net.calraria.data.api.dto.v2.NearbyLocationResultItem;
import net.calraria.data.api.dto.v2.VisitTransactionData;
import net.calraria.ui.view.dashboard.AuthenticateFragment;
import net.calraria.ui.view.dashboard.BmiFragment;
import net.calraria.ui.view.dashboard.MyCardsFragment;
import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;
import net.calraria.ui.view.dashboard.ScanQRCodeFragment;
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment;
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;
import net.calraria.ui.view.dashboard.SpentAmountInvoicesFragment;
import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment;
import net.calraria.ui.view.onboarding.CreateAccountFragment;
import net.calraria.ui.view.onboarding.ForgotPasswordFragment;
import net.calraria.ui.view.onboarding.LoginFragment;

/**
 * One class serves every screen: observerId selects the branch in onChanged, and target must be an
 * instance of the fragment class that branch casts to, or onChanged throws ClassCastException.
 */
public final class FragmentObserver2 implements Observer {
    /**
     * Branch selector: 0 to 10 pick a dedicated case, and any other value falls through to the
     * login branch.
     */
    public final int observerId;
    /**
     * Typed as Object so one field can hold any of the fragments; each branch casts it back.
     */
    public final Object target;

    /**
     * Stores the fragment and id unchanged with no check that they match, so a mismatch only shows
     * up when the first value arrives.
     */
    public FragmentObserver2(BaseFragment baseFragment, int observerId) {
        this.observerId = observerId;
        this.target = baseFragment;
    }

    /**
     * Runs once per emitted value, and the value's runtime type must fit the branch: a List for
     * ids 1 and 3, a Boolean for 5, 8 and 10, a String for 6, 9 and the default.
     */
    @Override
    public final void onChanged(Object value) {

        switch (observerId) {
            case 0:
                AuthenticateFragment authenticateFragment = (AuthenticateFragment) target;
                ArrayList pinArray = (ArrayList) value;
                // Authentication starts once the list holds at least four entries; with three or
                // fewer the update is ignored, and each further emission while the list holds four
                // or more runs this branch again.
                if (pinArray.size() >= 4) {
                    User user = authenticateFragment.getUser();
                    Boolean signedIn = user != null ? user.signedIn : null;
                    // A user already flagged signed-in skips the PIN check: the view model is told
                    // about the login and the fragment moves on. A null user or a null or false
                    // flag goes on to authenticate.
                    if (Intrinsics.areEqual(signedIn, Boolean.TRUE)) {
                        authenticateFragment.getViewModel().onLoggedIn();
                        authenticateFragment.navigateToNext();
                        return;
                    }
                    User loginUser = authenticateFragment.getUser();
                    String phoneNumber = loginUser != null ? loginUser.phoneNumber : null;
                    // Authentication needs the stored phone number; a missing user or number
                    // throws NullPointerException here, before any dialog is created.
                    Intrinsics.checkNotNull(phoneNumber);
                    StringBuilder builder = new StringBuilder();
                    // Concatenates the entries in list order using each element's string form,
                    // e.g. [1, 2, 3, 4] gives "1234".
                    for (Object digit : pinArray) {
                        builder.append(digit);
                    }
                    String pinValue = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(pinValue, "sb.toString()");
                    // The dialog is created before the request is built and is handed to the
                    // collecting coroutine launched below.
                    AlertDialog loadingDialog = authenticateFragment.createProgressDialog(authenticateFragment.requireContext(), false, "Authenticating...");
                    LoginRequest request = new LoginRequest(phoneNumber, pinValue);
                    LoginViewModel authViewModel = authenticateFragment.getViewModel();
                    Objects.requireNonNull(authViewModel);
                    AuthDataSource authDataSource = authViewModel.getOnboardingRepository();
                    Objects.requireNonNull(authDataSource);
                    // The request is wrapped in a cold flow moved onto the IO dispatcher by
                    // flowOn; storing it in the view model does not run it, it runs only when
                    // collected.
                    authViewModel.setAuthenticationResult(FlowKt.flowOn(FlowKt.flow(new AuthenticateCoroutine(authDataSource, request, null)), Dispatchers.getIO()));
                    // launchWhenStarted in the fragment's lifecycle scope suspends the body while
                    // the fragment is below STARTED and cancels it when the lifecycle is
                    // destroyed; the body receives the fragment and the loading dialog.
                    LifecycleOwnerKt.getLifecycleScope(authenticateFragment).launchWhenStarted((scope, continuation) -> AuthenticateCoroutineKt.authenticateCoroutine(authenticateFragment, loadingDialog, continuation));
                }
                break;
            case 1:
                BmiFragment bmiFragment = (BmiFragment) target;
                List bmiValuesList = (List) value;
                // Replaces the adapter's list reference with the emitted list and redraws every
                // row through notifyDataSetChanged; no item-level diff is computed.
                BmiListAdapter bmiListAdapter = bmiFragment.adapter;
                if (bmiListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(bmiValuesList, "bmiValuesList");
                    bmiListAdapter.bmiItems = bmiValuesList;
                    bmiListAdapter.notifyDataSetChanged();
                    return;
                }
                // Reached when the adapter field is still unset; the helper throws, so the throw
                // null after it is never executed.
                Intrinsics.throwUninitializedPropertyAccessException("bmiValuesListAdapter");
                throw null;
            case 2:
                MyCardsFragment myCardsFragment = (MyCardsFragment) target;
                BeneficiaryCoverType beneficiaryCoverType = (BeneficiaryCoverType) value;
                myCardsFragment.cardType = beneficiaryCoverType;
                // Maps the cover type to 1 for NEARBY_HOSPITALS, 0 for any other type and -1 for
                // null; only 1 makes contentLayout visible, so both null and the other types hide
                // it.
                int switchIndex = beneficiaryCoverType == null ? -1 : beneficiaryCoverType == BeneficiaryCoverType.NEARBY_HOSPITALS ? 1 : 0;
                ProgressListBinding progressListBinding = myCardsFragment.binding;
                if (switchIndex == 1) {
                    if (progressListBinding != null) {
                        progressListBinding.contentLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (progressListBinding != null) {
                    progressListBinding.contentLayout.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                NearbyHospitalsFragment nearbyHospitalsFragment = (NearbyHospitalsFragment) target;
                List nearbyHospitals = (List) value;

                boolean hasHospitals = false;
                // A null list and an empty list are treated alike and lead to the no-results
                // branch in the else below.
                if (nearbyHospitals != null && !nearbyHospitals.isEmpty()) {
                    hasHospitals = true;
                }
                if (hasHospitals) {
                    LoadingIndicatorBinding labelBinding = nearbyHospitalsFragment.binding;
                    if (labelBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView label = labelBinding.content.foundText;
                    String template = nearbyHospitalsFragment.getString(R.string.we_found_n_hospitals_near_you);
                    Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.we_found_n_hospitals_near_you)");
                    // The string resource is formatted with the list size as its only argument,
                    // e.g. three hospitals passes 3.
                    Object[] formatArgs = {nearbyHospitals.size()};
                    String format = String.format(template, Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    label.setText(format);

                    // A new adapter is built on every update instead of refreshing the old one.
                    // The value must be an ArrayList for this cast, and row taps go to
                    // ProviderSelectHandler.
                    nearbyHospitalsFragment.hospitalsAdapter = new NearbyHospitalsAdapter(nearbyHospitalsFragment.getContext(), (ArrayList) nearbyHospitals, new ProviderSelectHandler(nearbyHospitalsFragment));
                    LoadingIndicatorBinding layoutManagerBinding = nearbyHospitalsFragment.binding;
                    if (layoutManagerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // binding is read again and checked before each use; any of these reads throws
                    // if the fragment's binding has not been set.
                    layoutManagerBinding.content.hospitalsList.setLayoutManager(new LinearLayoutManager(nearbyHospitalsFragment.getActivity()));
                    LoadingIndicatorBinding adapterBinding = nearbyHospitalsFragment.binding;
                    if (adapterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    adapterBinding.content.hospitalsList.setAdapter(nearbyHospitalsFragment.hospitalsAdapter);
                    LoadingIndicatorBinding fixedSizeBinding = nearbyHospitalsFragment.binding;
                    if (fixedSizeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // setHasFixedSize(true) tells RecyclerView that adapter content changes do not
                    // alter the list view's own size.
                    fixedSizeBinding.content.hospitalsList.setHasFixedSize(true);
                    LoadingIndicatorBinding noHospitalGroupBinding = nearbyHospitalsFragment.binding;
                    if (noHospitalGroupBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Shows the found group and the list and hides the no-hospital group, the
                    // reverse of the else branch; hideGroup is hidden in both branches.
                    noHospitalGroupBinding.content.noHospitalGroup.setVisibility(View.GONE);
                    LoadingIndicatorBinding hospitalFoundGroupBinding = nearbyHospitalsFragment.binding;
                    if (hospitalFoundGroupBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    hospitalFoundGroupBinding.content.hospitalFoundGroup.setVisibility(View.VISIBLE);
                    LoadingIndicatorBinding listBinding = nearbyHospitalsFragment.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    listBinding.content.hospitalsList.setVisibility(View.VISIBLE);
                    LoadingIndicatorBinding hideGroupBinding = nearbyHospitalsFragment.binding;
                    if (hideGroupBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    hideGroupBinding.content.hideGroup.setVisibility(View.GONE);
                    // Map work is wrapped so that any exception, including the state check below
                    // when there are no markers, is caught here and does not reach the caller of
                    // onChanged.
                    try {
                        GoogleMap map = nearbyHospitalsFragment.getMap();
                        if (map != null) {
                            map.clear();
                        }

                        // Map and marker list are cleared first, so markers from a previous update
                        // are neither kept nor counted in the bounds.
                        nearbyHospitalsFragment.getViewModel().markers.clear();
                        // Markers are built from the view model's current hospitals LiveData
                        // value, not from the value passed to this call; a null current value
                        // draws nothing.
                        List nearbyHospitalsList = nearbyHospitalsFragment.getViewModel().getHospitalsLiveData().getValue();
                        if (nearbyHospitalsList == null) {
                            nearbyHospitalsList = Collections.emptyList();
                        }
                        Iterator hospitalIterator = nearbyHospitalsList.iterator();
                        while (hospitalIterator.hasNext()) {
                            NearbyLocationResultItem nearbyLocationResultItem = (NearbyLocationResultItem) hospitalIterator.next();
                            LatLng position = new LatLng(nearbyLocationResultItem.getLatitude(), nearbyLocationResultItem.getLongitude());

                            // Each marker is titled with the provider name; a null from addMarker
                            // is skipped, so only markers actually created feed the bounds.
                            Marker marker = nearbyHospitalsFragment.addMarker(position, nearbyLocationResultItem.getProviderName(), null);

                            if (marker != null) {
                                nearbyHospitalsFragment.getViewModel().markers.add(marker);
                            }
                        }

                        // Bounds enclosing every marker; the longitude span may wrap across the antimeridian
                        double south = Double.POSITIVE_INFINITY;
                        // south starts at positive and north at negative infinity so the first
                        // point sets both; west and east start as NaN, meaning no longitude seen
                        // yet.
                        double north = Double.NEGATIVE_INFINITY;
                        double west = Double.NaN;
                        double east = Double.NaN;
                        Iterator<Marker> markerIterator = nearbyHospitalsFragment.getViewModel().markers.iterator();
                        while (markerIterator.hasNext()) {
                            LatLng point = markerIterator.next().getPosition();
                            Preconditions.checkNotNull(point, "point must not be null");
                            south = Math.min(south, point.latitude);
                            north = Math.max(north, point.latitude);
                            double longitude = point.longitude;
                            // The first point sets west here and east at the bottom of the loop,
                            // giving a zero-width range, e.g. a first longitude of 10 makes west =
                            // east = 10.
                            if (Double.isNaN(west)) {
                                west = longitude;
                            } else {
                                // Skips a longitude already inside the range; when west > east the
                                // range crosses the antimeridian, so inside means at or above west
                                // or at or below east.
                                if (west <= east ? west <= longitude && longitude <= east : west <= longitude || longitude <= east) {
                                    continue;
                                }
                                // Extends whichever side needs the smaller gap. For range 10..10
                                // and new 5, the west gap is (10-5+360)%360 = 5 and the east gap
                                // is 355, so west becomes 5. For range 170..170 and new -170, the
                                // gaps are 340 and 20, so east becomes -170 and the range wraps
                                // 170..-170.
                                if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                                    west = longitude;
                                    continue;
                                }
                            }
                            // Reached for the first point and whenever extending eastward is no
                            // longer than extending westward.
                            east = longitude;
                        }

                        // With no markers, west stays NaN and checkState throws
                        // IllegalStateException; the catch below absorbs it and the camera is not
                        // moved.
                        Preconditions.checkState(!Double.isNaN(west), "no included points");
                        // The corners are southwest (south, west) and northeast (north, east),
                        // with 250 pixels of padding around the bounds.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 250);
                        GoogleMap cameraMap = nearbyHospitalsFragment.getMap();

                        // A null map means the camera update is built but not applied.
                        if (cameraMap != null) {
                            cameraMap.animateCamera(cameraUpdate);
                        }
                    } catch (Exception e) {
                        // The exception goes no further, and the list and labels set above stay in
                        // place even when map drawing fails.
                        String message = e.getLocalizedMessage();
                        // Logged only when the build type is "debug"
                        if (message != null && Intrinsics.areEqual("release", "debug")) {
                            Logger.log("lct_mobi " + message);
                        }
                    }
                } else {
                    LoadingIndicatorBinding noResultsContentBinding = nearbyHospitalsFragment.binding;
                    if (noResultsContentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    noResultsContentBinding.content.noHospitalGroup.setVisibility(View.VISIBLE);
                    LoadingIndicatorBinding noResultsEmptyBinding = nearbyHospitalsFragment.binding;
                    if (noResultsEmptyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    noResultsEmptyBinding.content.hospitalFoundGroup.setVisibility(View.GONE);
                    LoadingIndicatorBinding noResultsListBinding = nearbyHospitalsFragment.binding;
                    if (noResultsListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    noResultsListBinding.content.hospitalsList.setVisibility(View.GONE);
                    LoadingIndicatorBinding noResultsLoadingBinding = nearbyHospitalsFragment.binding;
                    if (noResultsLoadingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    noResultsLoadingBinding.content.hideGroup.setVisibility(View.GONE);
                    // The no-results state also clears the map, removing markers drawn for earlier
                    // results.
                    GoogleMap mapToClear = nearbyHospitalsFragment.getMap();
                    if (mapToClear != null) {
                        mapToClear.clear();
                    }
                }
                break;
            case 4:
                ScanQRCodeFragment scanQRCodeFragment = (ScanQRCodeFragment) target;
                ArrayList covers = (ArrayList) value;
                // Keeps only the first cover. The list must be non-empty, since get(0) throws
                // IndexOutOfBoundsException on an empty list, and its first element must be a
                // CoverData.
                scanQRCodeFragment.coverData = (CoverData) covers.get(0);
                break;
            case 5:
                SchemeBenefitsFragment schemeBenefitsFragment = (SchemeBenefitsFragment) target;
                Boolean isLoadingLiveData = (Boolean) value;
                // Null counts as not loading: only Boolean.TRUE turns loading on.
                schemeBenefitsFragment.setLoading(Intrinsics.areEqual(isLoadingLiveData, Boolean.TRUE));
                break;
            case 6:
                SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment = (SchemeBenefitsInvoicesFragment) target;
                String invoicesMessage = (String) value;
                // Null messages are ignored; only a non-null message produces a long toast.
                if (invoicesMessage != null) {
                    Toast.makeText(schemeBenefitsInvoicesFragment.requireContext(), invoicesMessage, Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            case 7:
                SpentAmountInvoicesFragment spentAmountInvoicesFragment = (SpentAmountInvoicesFragment) target;
                VisitTransactionData visitTransactionData = (VisitTransactionData) value;


                ArrayList<InvoiceLine> invoiceLines = new ArrayList<>();

                // Flattens every invoice's lines into one list, in invoice order and then line
                // order.
                Iterator invoiceIterator = visitTransactionData.getInvoices().iterator();
                while (invoiceIterator.hasNext()) {
                    Invoice invoice = (Invoice) invoiceIterator.next();
                    Iterator lineIterator = invoice.getInvoiceLines().iterator();

                    while (true) {
                        if (lineIterator.hasNext()) {
                            InvoiceLine invoiceLine = (InvoiceLine) lineIterator.next();
                            // Keeps a line only when its total is strictly above zero, e.g. totals
                            // 12.50, 0 and -3 keep only 12.50. compareTo ignores scale, so 0.00
                            // also counts as zero.
                            if (invoiceLine.getLineTotal().compareTo(new BigDecimal(0)) > 0) {
                                invoiceLines.add(invoiceLine);
                            }
                        } else {
                            break;
                        }
                    }
                }

                String logMessage = "invoiceLines: " + invoiceLines.size();
                Intrinsics.checkNotNullParameter(logMessage, "message");
                // Logged only when the build type is "debug"
                if (Intrinsics.areEqual("release", "debug")) {
                    Logger.log("lct_mobi " + logMessage);
                }

                InvoiceLinesAdapter invoiceLinesAdapter = spentAmountInvoicesFragment.billedItemsListingAdapter;
                if (invoiceLinesAdapter != null) {
                    // The diff is computed against the adapter's current lines before they are
                    // replaced; doing it after the swap would compare the new list with itself.
                    // Moves are detected because detectMoves is true.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CoverListDiffCallback(invoiceLinesAdapter.lines, invoiceLines, 0), true);

                    invoiceLinesAdapter.lines = invoiceLines;
                    // Dispatches item-level inserts, removals, moves and changes after the adapter
                    // already holds the new list, so rows bound in response read the new lines.
                    diffResult.dispatchUpdatesTo(invoiceLinesAdapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billedItemsListingAdapter");
                    throw null;
                }
                break;

            case 8:
                ConfirmPhoneNumberFragment confirmPhoneNumberFragment = (ConfirmPhoneNumberFragment) target;
                Boolean confirmed = (Boolean) value;

                // A null value throws NullPointerException here; false does nothing and true calls
                // onPhoneNumberConfirmed.
                Intrinsics.checkNotNullExpressionValue(confirmed, "it");
                if (confirmed.booleanValue()) {
                    confirmPhoneNumberFragment.onPhoneNumberConfirmed();
                    break;
                }
                break;
            case 9:
                CreateAccountFragment createAccountFragment = (CreateAccountFragment) target;
                String message = (String) value;
                if (message != null) {
                    Toast.makeText(createAccountFragment.requireContext(), message, Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            case 10:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) target;
                Boolean isLoading = (Boolean) value;
                // Only Boolean.TRUE shows the dialog, while false and null both dismiss it; the
                // dialog field must be set on either path.
                if (Intrinsics.areEqual(isLoading, Boolean.TRUE)) {
                    AlertDialog dialogToShow = forgotPasswordFragment.loadingDialog;
                    if (dialogToShow != null) {
                        dialogToShow.show();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                        throw null;
                    }
                } else {
                    AlertDialog dialogToDismiss = forgotPasswordFragment.loadingDialog;
                    if (dialogToDismiss != null) {
                        dialogToDismiss.dismiss();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                        throw null;
                    }
                }
            // Any id outside 0 to 10 lands here, so target must be a LoginFragment; non-null
            // messages appear as a long toast.
            default:
                LoginFragment loginFragment = (LoginFragment) target;
                String loginMessage = (String) value;
                if (loginMessage != null) {
                    Toast.makeText(loginFragment.requireContext(), loginMessage, Toast.LENGTH_LONG).show();
                    break;
                }
                break;
        }
    }
}

/*
 * Observes two streams for the scheme benefits screen. With kind 0, a cover list starts a balance
 * fetch on the view model for the first cover's beneficiary, but only while the view model reports
 * that a reload is needed. Any other kind shows each non-null string as a long toast.
 */
package app.ui.listeners;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.covers.viewmodel.CoverViewModel;
import app.covers.viewmodel.GetBalancesCoroutine;
import logging.Logger;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment;

public final class SchemeBenefitsObserver implements Observer {

    /**
     * 0 handles cover lists. Every other value handles toast messages.
     */
    public final int kind;
    public final SchemeBenefitsFragment fragment;

    public SchemeBenefitsObserver(SchemeBenefitsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                ArrayList<CoverData> covers = (ArrayList<CoverData>) value;

                // Reads the first cover before anything else, so an empty list throws here.
                String message = "loadBenefits: ********************  " + covers.get(0).getBeneficiaryId() + " ";

                // Build type check: logging only happens in debug builds
                boolean isDebug = "release".equals("debug");
                if (isDebug) {
                    Logger.logger.debug("lct_mobi " + message);
                }

                CoverViewModel viewModel = fragment.getViewModel();
                long beneficiary = covers.get(0).getBeneficiaryId();
                Boolean reloadNeeded = viewModel.getReloadNeeded().getValue();
                // Balances are fetched only while reloadNeeded is TRUE. Any other value, null
                // included, skips the fetch.
                if (Boolean.TRUE.equals(reloadNeeded)) {
                    // The coroutine runs in viewModelScope, so it is cancelled when the view model
                    // is cleared. onChanged returns without waiting for it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetBalancesCoroutine(viewModel, beneficiary, null));
                }
                break;
            }
            default:
                String message = (String) value;

                // Null messages are skipped, so clearing the message stream shows nothing.
                if (message != null) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}

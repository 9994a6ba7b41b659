package app.ui.listeners;

import java.util.ArrayList;
import java.util.Objects;

import net.calraria.R;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.MyCardsFragment;
import app.adapter.CoverListener;
import app.common.Result;
import app.covers.viewmodel.CoverViewModel;
import id.BeneficiaryCoverType;

/**
 * Selecting a cover always resets the shared cover state first. Navigation then depends on the
 * fragment's card type and the cover's beneficiary type.
 */
public final class MyCardsCoverListener implements CoverListener {

    public final MyCardsFragment fragment;

    public MyCardsCoverListener(MyCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(CoverData cover) {
        // Make the chosen cover the only selection and reset the cover state.
        CoverViewModel coverViewModel = MyCardsFragment.getDependantsViewModel(fragment);
        Objects.requireNonNull(coverViewModel);
        androidx.lifecycle.x_2 selectedCovers = coverViewModel.selectedCovers;
        // A one-element array, so the selection list always holds exactly this cover and drops any
        // earlier picks.
        CoverData[] covers = {cover};
        selectedCovers.j(new ArrayList<>(new r9.e_2(covers, true)));
        CoverViewModel viewModel = MyCardsFragment.getDependantsViewModel(fragment);
        androidx.lifecycle.x_2<Boolean> coverSelected = viewModel.coverSelected;
        // The same TRUE value raises the selected, refresh and reload flags together.
        Boolean selected = Boolean.TRUE;
        coverSelected.j(selected);
        viewModel.refreshNeeded.j(selected);
        viewModel.reloadNeeded.j(selected);
        // The old items are cleared and the state set to Loading, so stale covers are not shown
        // while the new cover loads.
        viewModel.items.k(r9.r_2.s);
        viewModel.uiState.setValue(new Result.Loading<>(null, false));

        BeneficiaryCoverType type = fragment.cardType;
        // With no card type the state is still reset, but the screen stays where it is.
        if (type == null) return;

        switch (type) {
            case managedCare:
            case insurance:
                // Managed-care and insurance cards move on only when the beneficiary type is
                // checked against "PRINCIPAL" and passes. Otherwise the tap only resets the state.
                if (!pc.i_2.G(cover.getBeneficiaryType(), "PRINCIPAL", false, 2)) {
                    break;
                }
                fragment.navigate(R.id.action_myCardsFragment_to_dependantsFragment);
                break;

            case principal:
                // Principal cards always navigate: a principal beneficiary goes to see-a-doctor,
                // and anyone else goes to the QR scan.
                if (pc.i_2.G(cover.getBeneficiaryType(), "PRINCIPAL", false, 2)) {
                    fragment.navigate(R.id.action_myCardsFragment_to_seeADoctorFragment2);
                } else {
                    fragment.navigate(R.id.action_myCardsFragment_to_scanQRCodeFragment2);
                }
                break;

            case other:
                fragment.navigate(R.id.action_myCardsFragment_to_nearbyHospitalsFragment);
                break;

            case none:
                // Same rule as managed care: only a principal beneficiary reaches scheme benefits.
                if (!pc.i_2.G(cover.getBeneficiaryType(), "PRINCIPAL", false, 2)) {
                    break;
                }
                fragment.navigate(R.id.action_myCardsFragment_to_schemeBenefitsFragment);
                break;
        }
    }
}

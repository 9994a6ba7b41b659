/*
 * Reacts to a cover being chosen on the cards screen. It first resets the shared cover view model
 * so the next screen starts from that one cover, with an empty item list and a loading state. It
 * then picks a destination from the fragment's card type and from whether the cover's beneficiary
 * type marks a principal member. The view model state is written before any navigation, so the
 * next screen sees it.
 */
package app.ui.listeners;

import androidx.lifecycle.MutableLiveData;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import net.calraria.R;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.MyCardsFragment;
import app.adapter.CoverListener;
import app.common.Result;
import app.covers.viewmodel.CoverViewModel;
import id.BeneficiaryCoverType;

public final class MyCardsCoverListener implements CoverListener {

    public final MyCardsFragment fragment;

    public MyCardsCoverListener(MyCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(CoverData cover) {
        // Make the chosen cover the only selection and reset the cover state.
        CoverViewModel coverViewModel = fragment.getDependantsViewModel();
        Objects.requireNonNull(coverViewModel);
        MutableLiveData selectedCovers = coverViewModel.getSelectedCovers();
        CoverData[] covers = {cover};
        // The selection list is replaced, not appended to, so earlier picks are dropped.
        selectedCovers.setValue(new ArrayList<>(Arrays.asList(covers)));
        coverViewModel.getSelectedBeneficiary().setValue(null); // nor a member picked on an earlier visit
        CoverViewModel viewModel = fragment.getDependantsViewModel();
        MutableLiveData<Boolean> reloadNeeded = viewModel.getReloadNeeded();
        // The reload flag is set to TRUE three times in a row; each set notifies its active observers.
        Boolean selected = Boolean.TRUE;
        reloadNeeded.setValue(selected);
        viewModel.getReloadNeeded().setValue(selected);
        viewModel.getReloadNeeded().setValue(selected);
        // postValue defers the empty list to the main thread, unlike the setValue calls around it,
        // which notify observers at once.
        viewModel.getItems().postValue(CollectionsKt.emptyList());
        viewModel.uiState.setValue(new Result.Loading<>(null, false));

        BeneficiaryCoverType type = fragment.cardType;
        // With no card type the state above is still reset, but nothing navigates.
        if (type == null) return;

        switch (type) {
            case LINK_CARD:
            case VIEW_DEPENDANTS:
                // contains with ignoreCase false is a case-sensitive substring test: a type of
                // PRINCIPAL_MEMBER matches, principal does not. A cover that does not match stays
                // on this screen.
                if (!StringsKt.contains(cover.getBeneficiaryType(), "PRINCIPAL", false)) {
                    break;
                }
                fragment.navigate(R.id.action_myCardsFragment_to_dependantsFragment);
                break;

            case SEE_DOCTOR:
                if (StringsKt.contains(cover.getBeneficiaryType(), "PRINCIPAL", false)) {
                    fragment.navigate(R.id.action_myCardsFragment_to_seeADoctorFragment2);
                } else {
                    fragment.navigate(R.id.action_myCardsFragment_to_scanQRCodeFragment2);
                }
                break;

            case NEARBY_HOSPITALS:
                fragment.navigate(R.id.action_myCardsFragment_to_nearbyHospitalsFragment);
                break;

            case BENEFITS:
                if (!StringsKt.contains(cover.getBeneficiaryType(), "PRINCIPAL", false)) {
                    break;
                }
                fragment.navigate(R.id.action_myCardsFragment_to_schemeBenefitsFragment);
                break;
        }
    }
}

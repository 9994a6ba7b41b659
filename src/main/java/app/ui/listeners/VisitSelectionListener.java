/*
 * Handles a tapped visit transaction by storing it as the selected visit in the fragment's cover
 * view model and then navigating to the spent-amount invoices screen. The value is set first, so
 * it is already stored when navigate is called.
 */
package app.ui.listeners;

import app.adapter.VisitListener;
import app.covers.viewmodel.CoverViewModel;
import net.calraria.R;
import net.calraria.data.api.dto.v2.VisitTransactionData;
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;

public final class VisitSelectionListener implements VisitListener {
    public final SchemeBenefitsInvoicesFragment fragment;

    public VisitSelectionListener(SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment) {
        this.fragment = schemeBenefitsInvoicesFragment;
    }

    @Override
    public void onSelected(VisitTransactionData visitTransactionData) {
        CoverViewModel coverViewModel = fragment.getViewModel();
        coverViewModel.getSelectedVisit().setValue(visitTransactionData);
        this.fragment.navigate(R.id.action_schemeBenefitsInvoicesFragment_to_spentAmountInvoicesFragment);
    }
}

/*
 * Passes each benefit chosen in the adapter straight to the fragment view model's selectBenefit,
 * unchanged and without a null check; the fragment reference is the only state it keeps.
 */
package app.ui.listeners;

import app.adapter.BenefitCallback;
import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;

public final class BenefitSelectionListener implements BenefitCallback {
    public final SchemeBenefitsInvoicesFragment fragment;

    public BenefitSelectionListener(SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment) {
        this.fragment = schemeBenefitsInvoicesFragment;
    }

    @Override
    public void onBenefitChosen(BenefitData benefitData) {
        fragment.getViewModel().selectBenefit(benefitData);
    }
}

/*
 * Records the tapped benefit in the scheme benefits view model and then moves the fragment to
 * authentication, so the selection is stored before that navigation runs.
 */
package app.ui.listeners;

import app.adapter.BenefitItemCallback;
import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment;

public final class SchemeBenefitsBenefitListener implements BenefitItemCallback {
    public final SchemeBenefitsFragment fragment;

    @Override
    public void onBenefitSelected(BenefitData benefitData) {
        fragment.getViewModel().selectBenefit(benefitData);
        this.fragment.navigateToAuthenticate();
    }

    public SchemeBenefitsBenefitListener(SchemeBenefitsFragment schemeBenefitsFragment) {
        this.fragment = schemeBenefitsFragment;
    }
}

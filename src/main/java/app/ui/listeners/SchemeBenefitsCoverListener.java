/*
 * Sends the scheme benefits fragment to authentication whenever a cover is selected; the chosen
 * cover's data is not used or stored.
 */
package app.ui.listeners;

import app.adapter.CoverListener;
import net.calraria.data.api.dto.v2.CoverData;
import net.calraria.ui.view.dashboard.SchemeBenefitsFragment;

public final class SchemeBenefitsCoverListener implements CoverListener {
    public final SchemeBenefitsFragment fragment;

    @Override
    public void onSelected(CoverData coverData) {
        fragment.navigateToAuthenticate();
    }

    public SchemeBenefitsCoverListener(SchemeBenefitsFragment schemeBenefitsFragment) {
        this.fragment = schemeBenefitsFragment;
    }
}

/*
 * Callback that hands the chosen BenefitData to whoever implements it.
 */
package app.adapter;

import net.calraria.data.api.dto.v2.BenefitData;

public interface BenefitCallback {
    void onBenefitChosen(BenefitData benefit);

}

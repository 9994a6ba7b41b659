/*
 * Callback that receives the BenefitData of a selected benefit item.
 */
package app.adapter;

import net.calraria.data.api.dto.v2.BenefitData;

public interface BenefitItemCallback {
    void onBenefitSelected(BenefitData benefitData);

}

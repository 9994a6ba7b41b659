/*
 * Callback that receives the beneficiary item a user selected.
 */
package app.adapter;

import net.calraria.data.api.dto.v2.BeneficiariesResponseItem;

public interface BeneficiaryListener {

    void onSelected(BeneficiariesResponseItem beneficiariesResponseItem);
}

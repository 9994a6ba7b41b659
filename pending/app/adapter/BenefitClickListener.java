package app.adapter;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;

/**
 * Makes the tapped button the single highlighted one, then reports the chosen benefit.
 */
public final class BenefitClickListener implements View.OnClickListener {
    public final BenefitAdapter adapter;
    public final BenefitAdapter.BenefitViewHolder holder;
    public final BenefitData item; 

    public BenefitClickListener(BenefitAdapter this$0, BenefitAdapter.BenefitViewHolder holder, BenefitData item){
        this.adapter = this$0;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BenefitAdapter this$0 = adapter;
        BenefitAdapter.BenefitViewHolder this$1 = holder;
        BenefitData item = this.item;
        y.d_2.i(this$0, "this$0");
        y.d_2.i(this$1, "this$1");
        y.d_2.i(item, "$item");
        // The old selection is greyed first and the new one highlighted after. Tapping the
        // already-active button therefore leaves it active.
        MaterialButton button = this$0.selectedButton;
        if (button != null) {
            s3.a_2.f(button, R.style.LCTButton_InActiveGrey);
        }
        MaterialButton materialButton = (MaterialButton) this$1.binding.u;
        y.d_2.g(materialButton, "binding.btnBenefit");
        s3.a_2.f(materialButton, R.style.LCTButton_ActiveBlue);
        this$0.selectedButton = (MaterialButton) this$1.binding.u;
        // With no listener, the highlight still moves but nothing is reported.
        BenefitCallback benefitCallback = this$0.listener;
        if (benefitCallback != null) {
            benefitCallback.onBenefitChosen(item);
        }
    }
}

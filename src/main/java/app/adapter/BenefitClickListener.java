/*
 * Handles a tap on one benefit button. It greys the previously active button and styles this row's
 * button active. It records both the button and its BenefitData in the adapter, then reports the
 * benefit to the adapter's callback if one is set. This keeps BenefitAdapter's selection state in
 * the form onBindViewHolder expects.
 */
package app.adapter;

import android.view.View;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.R;
import net.calraria.data.api.dto.v2.BenefitData;

public final class BenefitClickListener implements View.OnClickListener {
    public final BenefitAdapter adapter;
    public final BenefitAdapter.BenefitViewHolder holder;
    public final BenefitData item; 

    public BenefitClickListener(BenefitAdapter adapter, BenefitAdapter.BenefitViewHolder holder, BenefitData item){
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // This may be this row's own button; it is then greyed and at once restyled active.
        MaterialButton button = adapter.selectedButton;
        if (button != null) {
            TextViewCompat.setTextAppearance(button, R.style.LCTButton_InActiveGrey);
        }
        MaterialButton materialButton = holder.binding.btnBenefit;
        Intrinsics.checkNotNullExpressionValue(materialButton, "binding.btnBenefit");
        TextViewCompat.setTextAppearance(materialButton, R.style.LCTButton_ActiveBlue);
        adapter.selectedButton = holder.binding.btnBenefit;
        adapter.selectedBenefit = item; // so the highlight follows this benefit when rows are rebound
        BenefitCallback benefitCallback = adapter.listener;
        if (benefitCallback != null) {
            benefitCallback.onBenefitChosen(item);
        }
    }
}

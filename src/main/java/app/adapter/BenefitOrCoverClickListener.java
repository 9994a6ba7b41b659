/*
 * One click listener that serves two lists, chosen by kind. Kind 0 passes the captured BenefitData
 * to the BenefitsAdapter's BenefitItemCallback, and any other value passes the captured CoverData
 * to a CoverListener. target and argument are untyped, so the caller must pair them with the
 * matching kind or onClick throws ClassCastException.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import net.calraria.data.api.dto.v2.BenefitData;
import net.calraria.data.api.dto.v2.CoverData;

public final class BenefitOrCoverClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument; 

    public BenefitOrCoverClickListener(Object target, Object argument, int kind){
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default:
                CoverListener listener = (CoverListener) this.target;
                CoverData cover = (CoverData) this.argument;
                // A null CoverListener makes the click do nothing, while a null cover with a
                // listener fails the Kotlin null check.
                if (listener != null) {
                    Intrinsics.checkNotNull(cover);
                    listener.onSelected(cover);
                    return;
                }
                return;
            case 0:
                BenefitsAdapter benefitsAdapter = (BenefitsAdapter) this.target;
                BenefitData benefit = (BenefitData) this.argument; 
                BenefitItemCallback benefitItemCallback = benefitsAdapter.listener;
                if (benefitItemCallback != null) {
                    benefitItemCallback.onBenefitSelected(benefit);
                    return;
                }
                return;
        }
    }
}

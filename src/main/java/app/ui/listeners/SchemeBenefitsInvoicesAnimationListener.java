/*
 * Mirrors a running animation's value onto the invoices screen's progress bar and its percent
 * label on every frame. Both views are read through the fragment's binding, which must be set
 * while the animation runs, or the update throws.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;

import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;
import ui.binding.SchemeBenefitsInvoicesBinding;

public final class SchemeBenefitsInvoicesAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SchemeBenefitsInvoicesFragment fragment;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkNotNullParameter(valueAnimator, "animation");
        // The value is read as text and parsed as an int, so the animator must produce whole
        // numbers: 42 sets progress 42 and shows "42%", while a float value such as "42.0" would
        // make parseInt throw.
        String value = valueAnimator.getAnimatedValue().toString();
        SchemeBenefitsInvoicesBinding schemeBenefitsInvoicesBinding = fragment.binding;
        if (schemeBenefitsInvoicesBinding != null) {
            schemeBenefitsInvoicesBinding.progressBar.setProgress(Integer.parseInt(value));
            SchemeBenefitsInvoicesBinding percentBinding = fragment.binding;
            if (percentBinding != null) {
                percentBinding.percentText.setText(value + "%");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public SchemeBenefitsInvoicesAnimationListener(SchemeBenefitsInvoicesFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Holds references to views that a caller has already found and hands them out as public final
 * fields, with no lookup, inflation or logic of its own. Six of the stored views can be read under
 * two names each. For example, root and rootLayout point at the same object, and so do tilNewPIN
 * and newPinLayout.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Fields are typed Object except tvConfirmPIN. The tvEnter, tvNewPIN and tvTitle arguments are
 * not stored.
 */
public final class ContainerBinding {
    @NonNull
    public final Object root;
    @NonNull
    public final Object btnFinishReset;
    @NonNull
    public final Object tieConfirmPIN;
    @NonNull
    public final Object tieNewPIN;
    @NonNull
    public final Object tilConfirmPIN;

    @NonNull
    public final Object tilNewPIN;

    @NonNull
    public final TextView tvConfirmPIN;
    /**
     * rootLayout through confirmPinLayout repeat earlier fields. rootLayout is root, finishButton
     * is btnFinishReset, newPinInput is tieNewPIN, confirmPinInput is tieConfirmPIN, newPinLayout
     * is tilNewPIN and confirmPinLayout is tilConfirmPIN.
     */
    public final Object rootLayout;
    public final Object finishButton;
    public final Object newPinInput;
    public final Object confirmPinInput;
    public final Object newPinLayout;
    public final Object confirmPinLayout;

    public ContainerBinding(
            @NonNull ViewGroup rootView,
            @NonNull AppCompatButton btnFinishReset, @NonNull View tieConfirmPIN,
            Object tieNewPIN, @NonNull ViewGroup tilConfirmPIN,
            @NonNull ViewGroup tilNewPIN, @NonNull TextView tvConfirmPIN, @NonNull TextView tvEnter,
            @NonNull TextView tvNewPIN, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btnFinishReset = btnFinishReset;
        this.tieConfirmPIN = tieConfirmPIN;
        this.tieNewPIN = tieNewPIN;
        this.tilConfirmPIN = tilConfirmPIN;

        this.tilNewPIN = tilNewPIN;
        this.tvConfirmPIN = tvConfirmPIN;
        this.rootLayout = rootView;
        this.finishButton = btnFinishReset;
        this.newPinInput = tieNewPIN;
        this.confirmPinInput = tieConfirmPIN;
        this.newPinLayout = tilNewPIN;
        this.confirmPinLayout = tilConfirmPIN;
    }

}

package ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Layout binding for a form inside a scroll view.
 */
public final class ProfileEditBinding {
    /**
     * Scroll view over the form data.
     */
    public final ScrollView scrollView;
    /**
     * Button.
     */
    public final AppCompatButton button;
    /**
     * First text input.
     */
    public final TextInputEditText txt1;
    /**
     * Last text input.
     */
    public final TextInputEditText txt2;
    /**
     * Layout of the first text input.
     */
    public final TextInputLayout oldPassLayout;
    /**
     * Layout of the last text input.
     */
    public final TextInputLayout newPassLayout;
    public final ScrollView root;
    public final TextInputEditText tieNewPIN;
    public final TextInputLayout tilNewPIN;
    public final TextInputEditText tieConfirmPIN;
    public final TextInputLayout tilConfirmPIN;
    public final AppCompatButton btnFinish;
    public final TextInputEditText pinInput;
    public final TextInputEditText confirmPinInput;
    public final TextInputLayout pinInputLayout;
    public final TextInputLayout confirmPinInputLayout;

    /**
     * txt1 holds the etPass argument, txt2 holds txtERROR and newPassLayout holds layoutERROR. The
     * parameters named txt1, txt2 and newPassLayout are not kept despite matching the field names,
     * and neither are the nullable text views.
     */
    public ProfileEditBinding(ScrollView scrollView, AppCompatButton button,
                              androidx.constraintlayout.widget.Group formGroup, Guideline formStart,
                              TextInputEditText etPass, TextInputEditText etName,
                              TextInputEditText txt1, TextInputEditText txt2,
                              TextInputEditText txt3, TextInputEditText txtERROR,
                              TextInputLayout oldPassLayout, TextInputLayout newPassLayout,
                              TextInputLayout layout3, TextInputLayout layout4,
                              TextInputLayout layout5, TextInputLayout layoutERROR,
                              @Nullable TextView screenTitle, @Nullable TextView title,
                              @Nullable TextView _subtitle, @Nullable TextView subtitle) {
        this.scrollView = scrollView;
        this.button = button;
        this.txt1 = etPass;
        this.txt2 = txtERROR;
        this.oldPassLayout = oldPassLayout;
        this.newPassLayout = layoutERROR;
        this.root = scrollView;
        this.tieNewPIN = txtERROR;
        this.tilNewPIN = layoutERROR;
        this.tieConfirmPIN = etPass;
        this.tilConfirmPIN = oldPassLayout;
        this.btnFinish = button;
        this.pinInput = txtERROR;
        this.confirmPinInput = etPass;
        this.pinInputLayout = layoutERROR;
        this.confirmPinInputLayout = oldPassLayout;
    }
}

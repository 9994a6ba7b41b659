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
     * Confirm PIN input.
     */
    public final TextInputEditText confirmPinEditText;
    /**
     * New PIN input.
     */
    public final TextInputEditText newPinEditText;
    /**
     * Layout of the confirm PIN input.
     */
    public final TextInputLayout confirmPinTextLayout;
    /**
     * Layout of the new PIN input.
     */
    public final TextInputLayout newPinTextLayout;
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
     * Of the inputs only the new PIN and its confirmation are kept, with their layouts; the four
     * digit inputs, their layouts, the group, the guideline and the nullable text views are not.
     */
    public ProfileEditBinding(ScrollView scrollView, AppCompatButton btnFinish,
                              androidx.constraintlayout.widget.Group grpPinInputs, Guideline guideline,
                              TextInputEditText tieConfirmPIN, TextInputEditText tieDigit1,
                              TextInputEditText tieDigit2, TextInputEditText tieDigit3,
                              TextInputEditText tieDigit4, TextInputEditText tieNewPIN,
                              TextInputLayout tilConfirmPIN, TextInputLayout tilDigit1,
                              TextInputLayout tilDigit2, TextInputLayout tilDigit3,
                              TextInputLayout tilDigit4, TextInputLayout tilNewPIN,
                              @Nullable TextView tvConfirmPIN, @Nullable TextView tvEnterPin,
                              @Nullable TextView tvNewPIN, @Nullable TextView tvTitle) {
        this.scrollView = scrollView;
        this.button = btnFinish;
        this.confirmPinEditText = tieConfirmPIN;
        this.newPinEditText = tieNewPIN;
        this.confirmPinTextLayout = tilConfirmPIN;
        this.newPinTextLayout = tilNewPIN;
        this.root = scrollView;
        this.tieNewPIN = tieNewPIN;
        this.tilNewPIN = tilNewPIN;
        this.tieConfirmPIN = tieConfirmPIN;
        this.tilConfirmPIN = tilConfirmPIN;
        this.btnFinish = btnFinish;
        this.pinInput = tieNewPIN;
        this.confirmPinInput = tieConfirmPIN;
        this.pinInputLayout = tilNewPIN;
        this.confirmPinInputLayout = tilConfirmPIN;
    }
}

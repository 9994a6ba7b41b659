/*
 * Declares, for a data-binding class, the views of a PIN entry screen and its LoginViewModel
 * variable. It keeps four row views, an avatar, back and fingerprint buttons, ten keypad buttons
 * and a message label. The constructor takes twenty-four views and stores eighteen of them.
 * inflate() creates the binding for fragment_authenticate, which must be a concrete subclass since
 * this class is abstract.
 */
package ui.binding;

import net.calraria.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.covers.viewmodel.LoginViewModel;

public abstract class PinPadBaseBinding extends ViewDataBinding {
    /**
     * PinPadBinding passes each row to ListBindingAdapter.bindPinDigit together with one entry of
     * the view model's digit symbols.
     */
    public final View rowOne;
    public final View rowTwo;
    public final View rowThree;
    public final View rowFour;
    public final ImageView avatar;
    public final ImageButton backButton;
    public final ImageButton fingerprintButton;
    public final MaterialButton keypadButton1;
    public final MaterialButton keypadButton10;
    public final MaterialButton keypadButton2;
    public final MaterialButton keypadButton3;
    public final MaterialButton keypadButton4;
    public final MaterialButton keypadButton5;
    public final MaterialButton keypadButton6;
    public final MaterialButton keypadButton7;
    public final MaterialButton keypadButton8;
    public final MaterialButton keypadButton9;
    /**
     * Set from the greeting argument; guideline, authError, enterPin, forgotPin, reset and
     * weBelieve are accepted and dropped.
     */
    public final TextView messageLabel;
    public LoginViewModel viewModel;

    public abstract void setViewModel(LoginViewModel viewModel);

    /**
     * Views are matched by position, and PinPadBinding fills these parameters from fixed slots of
     * its bindings array, so reordering them needs the same change there.
     */
    public PinPadBaseBinding(Object bindingComponent, View root, int localFieldCount, View rowOne, View rowTwo, View rowThree, View rowFour, Guideline guideline, ImageView avatar, ImageButton backButton, ImageButton fingerprintButton, MaterialButton keypadButton1, MaterialButton keypadButton10, MaterialButton keypadButton2, MaterialButton keypadButton3, MaterialButton keypadButton4, MaterialButton keypadButton5, MaterialButton keypadButton6, MaterialButton keypadButton7, MaterialButton keypadButton8, MaterialButton keypadButton9, TextView authError, TextView enterPin, TextView forgotPin, TextView greeting, TextView reset, TextView weBelieve) {
        super(bindingComponent, root, localFieldCount);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.avatar = avatar;
        this.backButton = backButton;
        this.fingerprintButton = fingerprintButton;
        this.keypadButton1 = keypadButton1;
        this.keypadButton10 = keypadButton10;
        this.keypadButton2 = keypadButton2;
        this.keypadButton3 = keypadButton3;
        this.keypadButton4 = keypadButton4;
        this.keypadButton5 = keypadButton5;
        this.keypadButton6 = keypadButton6;
        this.keypadButton7 = keypadButton7;
        this.keypadButton8 = keypadButton8;
        this.keypadButton9 = keypadButton9;
        this.messageLabel = greeting;
    }

    @NonNull
    public static PinPadBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout's binding class must extend this type, or the implicit cast of the
        // DataBindingUtil result throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_authenticate, root, attachToRoot);
    }
}

/*
 * Holds two views of a form layout, its root ConstraintLayout and its button.
 */
package ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Layout binding holding the root layout and its button.
 */
public final class FormBinding {
    /**
     * The root ConstraintLayout view.
     */
    public final ConstraintLayout root;
    /**
     * The layout's button.
     */
    public final AppCompatButton button;

    /**
     * Only root and button are stored; the title, both inputs, the image, the input layout and the
     * five labels are accepted and dropped, so no other code can reach them through this object.
     */
    public FormBinding(ConstraintLayout root, AppCompatButton button, TextView title,
                       EditText firstInput, EditText secondInput, ImageView image,
                       TextInputLayout inputLayout, TextView firstLabel, TextView secondLabel,
                       TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
        this.root = root;
        this.button = button;
    }
}

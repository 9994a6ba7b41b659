/*
 * Opens the card form's dropdown suggestions whenever its field is touched, reading the view
 * binding from the fragment.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

import net.calraria.ui.view.dashboard.AddCardFragment;
import ui.binding.AddCardBinding;

public final class AutoCompleteTouchListener implements View.OnTouchListener {

    public final AddCardFragment fragment;

    public AutoCompleteTouchListener(AddCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        AddCardBinding binding = fragment.binding;
        if (binding != null) {
            binding.dropdown.showDropDown();
            // Returning false leaves the touch unconsumed, so the view still handles it normally,
            // for example by taking focus.
            return false;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

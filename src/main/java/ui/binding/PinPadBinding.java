/*
 * Binds a four-position PIN display and an eleven-button pad to a LoginViewModel. The constructor
 * maps the layout's views into a slot array, hands them to the base class, creates one click
 * listener per button, each tagged with an id, and schedules a first pass. executeBindings() reads
 * the view model's pin LiveData and digit-symbol array and updates the four rows, and on a full
 * pass it also attaches the listeners. Clicks come back through _internalCallbackOnClick, which
 * appends a digit or clears on the view model. A change to the observed LiveData sets a dirty bit
 * that makes the next pass rebind the rows.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import adapter.ListBindingAdapter;
import listener.BindingClickListener;
import net.calraria.R;
import app.covers.viewmodel.LoginViewModel;

public class PinPadBinding extends PinPadBaseBinding implements BindingClickListener.BindingClickCallback {
    /**
     * Maps view ids to slots 16 to 24 for views that have an id but no binding expression; slots 0
     * to 15 come from the layout's binding tags, which the constructor clears afterwards.
     */
    public static final SparseIntArray sViewsWithIds;
    // dirty flags
    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor and final, so every full pass attaches the same listener
     * instances.
     */
    public final View.OnClickListener backButtonListener;
    public final View.OnClickListener keypadButton6Listener;
    public final View.OnClickListener keypadButton8Listener;
    public final View.OnClickListener keypadButton3Listener;
    public final View.OnClickListener keypadButton10Listener;
    public final View.OnClickListener keypadButton4Listener;
    public final View.OnClickListener keypadButton1Listener;
    public final View.OnClickListener keypadButton2Listener;
    public final View.OnClickListener keypadButton9Listener;
    public final View.OnClickListener keypadButton5Listener;
    public final View.OnClickListener keypadButton7Listener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor; for example ivAvatar at 16
        // becomes avatar, tvHi at 17 becomes messageLabel and ivFingerprint at 22 becomes
        // fingerprintButton.
        sViewsWithIds.put(R.id.ivAvatar, 16);
        sViewsWithIds.put(R.id.tvHi, 17);
        sViewsWithIds.put(R.id.tvWeBelieve, 18);
        sViewsWithIds.put(R.id.tvEnterPin, 19);
        sViewsWithIds.put(R.id.guideline, 20);
        sViewsWithIds.put(R.id.tvAuthError, 21);
        sViewsWithIds.put(R.id.ivFingerprint, 22);
        sViewsWithIds.put(R.id.tvForgotPin, 23);
        sViewsWithIds.put(R.id.tvReset, 24);
    }

    /**
     * 25 is the slot count, one more than the highest slot, 24.
     */
    public PinPadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private PinPadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because only the pin LiveData is observed, as local
        // field 0; the casts follow the base constructor's parameter order, so bindings[12]
        // becomes keypadButton1 and bindings[9] keypadButton10.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (Guideline) bindings[20]
            , (ImageView) bindings[16]
            , (ImageButton) bindings[15]
            , (ImageButton) bindings[22]
            , (MaterialButton) bindings[12]
            , (MaterialButton) bindings[9]
            , (MaterialButton) bindings[8]
            , (MaterialButton) bindings[13]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[11]
            , (MaterialButton) bindings[10]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[19]
            , (TextView) bindings[23]
            , (TextView) bindings[17]
            , (TextView) bindings[24]
            , (TextView) bindings[18]
            );
        // mapBindings has already used these binding tags to place each view in its slot, so they
        // are cleared here.
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.backButton.setTag(null);
        this.keypadButton1.setTag(null);
        this.keypadButton10.setTag(null);
        this.keypadButton2.setTag(null);
        this.keypadButton3.setTag(null);
        this.keypadButton4.setTag(null);
        this.keypadButton5.setTag(null);
        this.keypadButton6.setTag(null);
        this.keypadButton7.setTag(null);
        this.keypadButton8.setTag(null);
        this.keypadButton9.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where the data binding library
        // looks it up for that root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.backButtonListener = new BindingClickListener(this, 11);
        // Each listener carries the id passed as its second argument; the listener names
        // follow their buttons instead.
        this.keypadButton6Listener = new BindingClickListener(this, 6);
        // Every keypad id maps back to its own button's digit, e.g. keypadButton8 carries 2 and
        // case 2 appends 8, so changing an id here needs the matching case changed too.
        this.keypadButton8Listener = new BindingClickListener(this, 2);
        this.keypadButton3Listener = new BindingClickListener(this, 9);
        this.keypadButton10Listener = new BindingClickListener(this, 5);
        this.keypadButton4Listener = new BindingClickListener(this, 1);
        this.keypadButton1Listener = new BindingClickListener(this, 8);
        this.keypadButton2Listener = new BindingClickListener(this, 4);
        this.keypadButton9Listener = new BindingClickListener(this, 10);
        this.keypadButton5Listener = new BindingClickListener(this, 7);
        this.keypadButton7Listener = new BindingClickListener(this, 3);
        // 0x4 marks the first pass. In this class only the constructor sets it, so the click
        // listeners are attached only on the first executeBindings() run.
        synchronized(this) {
            // The field's -1 initializer runs after super() and before this body, so this
            // assignment replaces it.
            mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings() rather than running it at once.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 means the pin LiveData changed, 0x2 means a view model was set and 0x4
        // means a full pass; flags are copied and cleared under the lock, so a change made during
        // the pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ArrayList<Integer>> viewModelPinLiveData = null;
        LoginViewModel viewModel = this.viewModel;
        ArrayList<Integer> viewModelPinLiveDataValue = null;
        Integer[] viewModelPinDigits = null;
        Integer viewModelPinDigits1 = null;
        Integer viewModelPinDigits2 = null;
        Integer viewModelPinDigits3 = null;
        Integer viewModelPinDigits4 = null;
        int viewModelPinDigits1Int = 0;
        int viewModelPinDigits2Int = 0;
        int viewModelPinDigits3Int = 0;
        int viewModelPinDigits4Int = 0;

        // 0x7 covers all three bits, so any change re-reads the whole view model; a LiveData
        // change (0x1) alone still calls getDigitSymbols() again.
        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model every read stays null, and the rows are later bound with 0
                // and a null list.
                if (viewModel != null) {
                    // read viewModel.pinLiveData
                    viewModelPinLiveData = viewModel.pinLiveData;
                    // read viewModel.pinDigits
                    viewModelPinDigits = viewModel.getDigitSymbols();
                }
                // Registers local field 0 on the current LiveData, or drops the registration when
                // it is null, so a new view model's LiveData replaces the old one's.
                updateLiveDataRegistration(0, viewModelPinLiveData);

                if (viewModelPinLiveData != null) {
                    // read viewModel.pinLiveData.getValue()
                    viewModelPinLiveDataValue = viewModelPinLiveData.getValue();
                }

                // getFromArray returns null for an index outside the array, so a symbol array
                // shorter than four leaves the later positions null.
                if (viewModelPinDigits != null) {
                    // read viewModel.pinDigits[0]
                    viewModelPinDigits1 = ViewDataBinding.getFromArray(viewModelPinDigits, 0);
                    // read viewModel.pinDigits[1]
                    viewModelPinDigits2 = ViewDataBinding.getFromArray(viewModelPinDigits, 1);
                    // read viewModel.pinDigits[2]
                    viewModelPinDigits3 = ViewDataBinding.getFromArray(viewModelPinDigits, 2);
                    // read viewModel.pinDigits[3]
                    viewModelPinDigits4 = ViewDataBinding.getFromArray(viewModelPinDigits, 3);
                }

                // safeUnbox turns null into 0, so a missing symbol is bound as 0.
                viewModelPinDigits1Int = ViewDataBinding.safeUnbox(viewModelPinDigits1);
                viewModelPinDigits2Int = ViewDataBinding.safeUnbox(viewModelPinDigits2);
                viewModelPinDigits3Int = ViewDataBinding.safeUnbox(viewModelPinDigits3);
                viewModelPinDigits4Int = ViewDataBinding.safeUnbox(viewModelPinDigits4);
        }
        // Each row gets the same pin list and differs only in the symbol passed with it.
        if ((dirtyFlags & 0x7L) != 0) {

            ListBindingAdapter.bindPinDigit(this.rowOne, viewModelPinDigits1Int, viewModelPinLiveDataValue);
            ListBindingAdapter.bindPinDigit(this.rowTwo, viewModelPinDigits2Int, viewModelPinLiveDataValue);
            ListBindingAdapter.bindPinDigit(this.rowThree, viewModelPinDigits3Int, viewModelPinLiveDataValue);
            ListBindingAdapter.bindPinDigit(this.rowFour, viewModelPinDigits4Int, viewModelPinLiveDataValue);
        }
        // Only the 0x4 bit attaches listeners; a LiveData change or a new view model alone skips
        // this, since the listeners read this.viewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(this.backButtonListener);
            this.keypadButton1.setOnClickListener(this.keypadButton1Listener);
            this.keypadButton10.setOnClickListener(this.keypadButton10Listener);
            this.keypadButton2.setOnClickListener(this.keypadButton2Listener);
            this.keypadButton3.setOnClickListener(this.keypadButton3Listener);
            this.keypadButton4.setOnClickListener(this.keypadButton4Listener);
            this.keypadButton5.setOnClickListener(this.keypadButton5Listener);
            this.keypadButton6.setOnClickListener(this.keypadButton6Listener);
            this.keypadButton7.setOnClickListener(this.keypadButton7Listener);
            this.keypadButton8.setOnClickListener(this.keypadButton8Listener);
            this.keypadButton9.setOnClickListener(this.keypadButton9Listener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the pin LiveData, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPinLiveData((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPinLiveData(LiveData<?> pinLiveData, int fieldId) {
        // fieldId 0 is the value change reported for the LiveData; returning true after setting
        // 0x1 lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // The value is not checked; null is accepted, so the next pass binds 0 and a null list to
        // the rows and clicks do nothing.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of variable 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which passes the 0x7 mask and also reattaches every
            // click listener on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the viewModel variable id.
        if (variableId == 3) {
            // A value of another type throws ClassCastException from this cast.
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Click callback for the listeners made in the constructor: ids 1 to 10 are the keypad
     * buttons (keypadButton10 is 0), 11 is the back button.
     */
    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        LoginViewModel viewModel = this.viewModel;
        // A click before a view model is set, or after it was set to null, does nothing.
        if (viewModel == null) {
            return;
        }
        // An id outside 1 to 11 matches no case and does nothing.
        switch (sourceId) {
            // Case 1 comes from keypadButton4Listener, so pressing keypadButton4 appends 4.
            case 1: viewModel.appendDigit(4); break;
            case 2: viewModel.appendDigit(8); break;
            case 3: viewModel.appendDigit(7); break;
            case 4: viewModel.appendDigit(2); break;
            case 5: viewModel.appendDigit(0); break;
            case 6: viewModel.appendDigit(6); break;
            case 7: viewModel.appendDigit(5); break;
            case 8: viewModel.appendDigit(1); break;
            case 9: viewModel.appendDigit(3); break;
            case 10: viewModel.appendDigit(9); break;
            case 11: viewModel.clearDigits(); break;
        }
    }
}

/*
 * Binds a password reset view tree to the mobileNumber LiveData of a LoginViewModel in both
 * directions. The constructor maps ten view slots, passes them to PhoneSignupBindingBase and
 * queues a first pass. setViewModel, LiveData notifications and invalidateAll then raise bits in
 * dirtyFlags under the object lock and request rebinds. executeBindings consumes those bits,
 * refreshes the phone input's text and, on a full pass, attaches viewModelCallback so typed text
 * flows back into the view model.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.covers.viewmodel.LoginViewModel;
import net.calraria.R;

public class ResetPasswordBinding extends PhoneSignupBindingBase {
    /**
     * Maps layout ids to slots 2 to 9 of the bindings array. Slot 0 (the root ConstraintLayout)
     * and slot 1 (the phone input) come from view tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvReceive, 3);
        sViewsWithIds.put(R.id.tvPhoneNumber, 4);
        sViewsWithIds.put(R.id.countryCodePicker, 5);
        sViewsWithIds.put(R.id.tilPhoneNumber, 6);
        sViewsWithIds.put(R.id.btnReset, 7);
        sViewsWithIds.put(R.id.tvRemembered, 8);
        sViewsWithIds.put(R.id.tvSignIn, 9);
    }

    /**
     * Bit 1 means the mobileNumber value changed, bit 2 means the view model was replaced, and bit
     * 4 means a full rebind. The field starts at -1, but the constructor sets it to 4 before any
     * pass.
     */
    public long dirtyFlags = -1L;
    // Writes text typed into the phone input back into the view model.
    public InverseBindingListener viewModelCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input text, then writes it only if viewModel and its mobileNumber are both
            // non-null; otherwise the edit stays in the view alone.
            String viewModelValue = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel viewModelRef = viewModel;
            MutableLiveData<String> viewModelMobileField;
            if (viewModelRef != null) {
                viewModelMobileField = viewModelRef.mobileNumber;
                if (viewModelMobileField != null) {
                    // This write makes the observed LiveData notify onFieldChange, which marks bit
                    // 1 and later sets the same text back into the input.
                    viewModelMobileField.setValue(viewModelValue);
                }
            }
        }
    };

    public ResetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the highest mapped slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the base constructor. Slot 7, btnReset, goes in as the
        // button, and slot 9, tvSignIn, lands in tvSignIn.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[7], (CountryCodePicker) bindings[5], (TextInputEditText) bindings[1], (TextInputLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        phoneInput.setTag(null);
        // Tags the root with this binding so the library can retrieve the binding from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone requests a full first pass: the text is set from the view model and the
            // watcher is attached.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String mobileNumberValue = null;
        // Snapshot and reset happen together under the lock; bits set after this point wait for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModelRef = this.viewModel;
        MutableLiveData<String> viewModelMobileField = null;
        // 7 covers bits 1, 2 and 4. Example: a LiveData change gives flags 1; 1 & 7 is 1, so the
        // value is re-read and set, while 1 & 4 is 0, so the watcher is left alone.
        if ((7 & dirtyFlags) != 0) {
            if (viewModelRef != null) {
                viewModelMobileField = viewModelRef.mobileNumber;
            }
            // Moves observation of local field 0 to the current mobileNumber, or to nothing when
            // it is null.
            updateLiveDataRegistration(0, viewModelMobileField);
            if (viewModelMobileField != null) {
                mobileNumberValue = viewModelMobileField.getValue();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, mobileNumberValue);
        }
        if ((4 & dirtyFlags) != 0) {
            // Runs only on a full pass (bit 4), so ordinary value updates do not touch the
            // watcher.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.viewModelCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit is set; executeBindings clears every bit at its
        // start.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Assigned before bit 2 is raised, so the requested pass sees this view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Id 3 matches the variable id that setVariable accepts.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object viewModelMobileField, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the mobileNumber LiveData, is registered; every other id
                // falls through to false.
                return onChangeViewModelMobileField((MutableLiveData<String>) viewModelMobileField, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMobileField(MutableLiveData<String> viewModelMobileField, int fieldId) {
        // Only fieldId 0, a change of the whole value, is tracked; any other id leaves the flags
        // untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4. Since 4 & 7 is non-zero, the full pass still
            // refreshes the text as well as the watcher.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the viewModel variable id.
        if (variableId == 3) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        // Any other variable id is not handled and yields false.
        return false;
    }
}

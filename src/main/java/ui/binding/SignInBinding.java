/*
 * Binds a sign-in view tree with two text inputs to a LoginViewModel, linking only the first input
 * to its mobileNumber LiveData; the second input and the other views are just handed to
 * SignInBindingBase. Pending work is tracked as bits in dirtyFlags, raised under the object lock
 * by setViewModel, LiveData notifications and invalidateAll. executeBindings consumes the bits,
 * sets the first input's text and, on a full pass, attaches viewModelCallback to send typing back.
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

public class SignInBinding extends SignInBindingBase {
    /**
     * Maps eleven layout ids to slots 2 to 12. Slot 1 (the first input) and slot 0 (the root
     * layout) come from view tags, which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcomeBack, 2);
        sViewsWithIds.put(R.id.tvIdNumber, 3);
        sViewsWithIds.put(R.id.countryCodePicker, 4);
        sViewsWithIds.put(R.id.tilIdNumber, 5);
        sViewsWithIds.put(R.id.tvPin, 6);
        sViewsWithIds.put(R.id.tilPassword, 7);
        sViewsWithIds.put(R.id.tiePassword, 8);
        sViewsWithIds.put(R.id.tvForgotPass, 9);
        sViewsWithIds.put(R.id.btnSignIn, 10);
        sViewsWithIds.put(R.id.tvNoAccountYet, 11);
        sViewsWithIds.put(R.id.tvSignUp, 12);
    }

    /**
     * Bit 1 means the LiveData value changed, bit 2 means the view model was replaced, and bit 4
     * means a full rebind. The field holds -1 until the constructor sets 4.
     */
    public long dirtyFlags = -1L;
    // Writes text typed into the first input back into the view model.
    public InverseBindingListener viewModelCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Nothing here reads secondInput, so only the first input's text reaches the view
            // model. With a null viewModel or mobileNumber, the text is discarded.
            String viewModelValue = TextViewBindingAdapter.getTextString(firstInput);
            LoginViewModel viewModelRef = viewModel;
            MutableLiveData<String> viewModelMobileField;
            if (viewModelRef != null) {
                viewModelMobileField = viewModelRef.mobileNumber;
                if (viewModelMobileField != null) {
                    viewModelMobileField.setValue(viewModelValue);
                }
            }
        }
    };

    public SignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the highest mapped index, 12, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments in order: slot 10 (btnSignIn) as the button, 4 as the picker, 1 and 8 as
        // the first and second inputs, 5 and 7 as their layouts, then text views 9, 3, 11, 6, 12
        // and 2. The 1 is the count of observed local fields.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[10], (CountryCodePicker) bindings[4], (TextInputEditText) bindings[1], (TextInputEditText) bindings[8], (TextInputLayout) bindings[5], (TextInputLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        firstInput.setTag(null);
        // Lets the data binding library look this binding up from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone makes the first pass set the first input's text and attach the watcher.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String mobileNumberValue = null;
        // Flags are read and zeroed under the lock, so a bit raised during this pass triggers a
        // later one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModelRef = this.viewModel;
        MutableLiveData<String> viewModelMobileField = null;
        // Example: invalidateAll leaves the flags at 4. 4 & 7 is 4, so mobileNumber is re-read and
        // the text set; 4 & 4 is 4, so the watcher is attached too.
        if ((7 & dirtyFlags) != 0) {
            if (viewModelRef != null) {
                viewModelMobileField = viewModelRef.mobileNumber;
            }
            // Observes the current mobileNumber as local field 0; passing null removes the
            // previous observation.
            updateLiveDataRegistration(0, viewModelMobileField);
            if (viewModelMobileField != null) {
                mobileNumberValue = viewModelMobileField.getValue();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // mobileNumberValue is null whenever viewModel or mobileNumber is null, and it is
            // still written to the input.
            TextViewBindingAdapter.setText(this.firstInput, mobileNumberValue);
        }
        if ((4 & dirtyFlags) != 0) {
            // Reached only with bit 4, so the watcher is attached on full passes and not on each
            // value change.
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, this.viewModelCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a pass is still owed.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // Set before bit 2 so the pass that follows reads this view model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies listeners of variable id 3, the id handled in setVariable.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object viewModelMobileField, int fieldId) {
        // The sole registered local field is 0; every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMobileField((MutableLiveData<String>) viewModelMobileField, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMobileField(MutableLiveData<String> viewModelMobileField, int fieldId) {
        // Only a whole-value change (fieldId 0) marks bit 1 and asks the base class for a rebind
        // via the true result.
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
            // Replaces pending bits with 4, which still satisfies the 7 test and so redoes the
            // text and the watcher.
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
        // Ids other than 3 are rejected with false.
        return false;
    }
}

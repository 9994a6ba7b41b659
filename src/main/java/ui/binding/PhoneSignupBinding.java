/*
 * Connects a phone sign-up view tree to the mobileNumber LiveData of a LoginViewModel through a
 * bit set of pending changes. setViewModel, a LiveData change reported to onFieldChange, and
 * invalidateAll each set a bit under the object lock and ask for a rebind. executeBindings then
 * takes and clears the bits in one step and redoes only the work they call for. The constructor
 * maps the views, hands them up and marks a first pass, which both fills the input and hooks the
 * watcher that writes typing back.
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

/**
 * Binds the phone sign-up layout. The phone input is two-way bound to the view model's
 * mobileNumber: executeBindings() pushes the value into the input, and viewModelCallback pulls typed text back.
 */
public class PhoneSignupBinding extends PhoneEntryBaseBinding {

    /**
     * Maps layout view ids to slots 2 to 8 of the array built by mapBindings. Slots 0 and 1 are
     * filled through view tags instead, which is why the constructor clears the tags of exactly
     * the root layout and the phone input.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.welcomeBack, 2);
        sViewsWithIds.put(R.id.tvIdNumber, 3);
        sViewsWithIds.put(R.id.countryCodePicker, 4);
        sViewsWithIds.put(R.id.tilPhoneNumber, 5);
        sViewsWithIds.put(R.id.btnProceed, 6);
        sViewsWithIds.put(R.id.tvAlreadyHaveAccount, 7);
        sViewsWithIds.put(R.id.tvSignIn, 8);
    }

    /**
     * Bit 0x1 means the mobileNumber LiveData reported a change, 0x2 means a new view model was
     * set, and 0x4 means a full rebind that includes the text watcher. The initial -1 marks
     * everything dirty until the constructor narrows it to 0x4.
     */
    public long dirtyFlags = -1L;

    // Writes text typed into the phone input back into the view model.
    public InverseBindingListener viewModelCallback =
        new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the input's current text as a String. It is stored only when both the view
                // model and its mobileNumber are non-null; with either one null, the typed text
                // stays in the view alone.
                String viewModelValue =
                    TextViewBindingAdapter.getTextString(phoneInput);
                LoginViewModel viewModelRef =
                    viewModel;
                if (viewModelRef != null) {
                    MutableLiveData<String> viewModelMobileField =
                        viewModelRef.mobileNumber;
                    if (viewModelMobileField != null) {
                        // LiveData.setValue must run on the main thread, which the text watcher's
                        // callbacks do. The observed LiveData then reports back through
                        // onFieldChange as bit 0x1.
                        viewModelMobileField.setValue(viewModelValue);
                    }
                }
            }

        };

    public PhoneSignupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are the highest mapped index, 8, plus one. The resulting array feeds the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PhoneSignupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed up in this order: 6 (btnProceed) as the button, 4 as the country
        // picker, 1 as the phone input, 5 (tilPhoneNumber) as its layout, then text views 7, 3, 8
        // and 2. The leading 1 is the count of observed local fields, matching the single LiveData
        // registered under index 0.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[6], (CountryCodePicker) bindings[4],
                (TextInputEditText) bindings[1], (TextInputLayout) bindings[5], (TextView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        phoneInput.setTag(null);

        // Storing the binding under R.id.dataBinding on the root lets the data binding library
        // find this object again from the view, for example through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the first-bind bit is set, so the first executeBindings() pass fills the text and attaches
            // the text watcher.
            dirtyFlags = 0x4L;
        }
        // Schedules the first executeBindings pass instead of running it now.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change arriving while this pass
        // runs sets a fresh bit and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModelRef = this.viewModel;
        String mobileNumberValue = null;
        MutableLiveData<String> viewModelMobileField = null;

        // Any of bits 0x1, 0x2 or 0x4 means the LiveData must be read again. Example: after
        // setViewModel alone the flags are 0x2, and 0x2 & 0x7 is 0x2, so this block runs; the
        // watcher block below does not, since 0x2 & 0x4 is 0.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModelRef != null) {
                // read viewModel.mobileNumber
                viewModelMobileField = viewModelRef.mobileNumber;
            }
            // Registers the LiveData as observed field 0, replacing any earlier one. With a null
            // view model the argument is null, which drops the old registration so the input stops
            // tracking the previous view model.
            updateLiveDataRegistration(0, viewModelMobileField);

            if (viewModelMobileField != null) {
                // read the current value of viewModel.mobileNumber
                mobileNumberValue = viewModelMobileField.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // mobileNumberValue stays null when either the view model or its mobileNumber is null,
            // and that null is still passed to the input.
            TextViewBindingAdapter.setText(this.phoneInput, mobileNumberValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the full-rebind bit attaches the watcher, so it happens on the first pass or
            // after invalidateAll rather than on every value change. The three nulls leave the
            // before, on and after text hooks unset.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, viewModelCallback);
        }
    }

    /**
     * True while any change bit is still waiting for a executeBindings() pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass requested below reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells property listeners that variable id 3, the same id setVariable accepts, has
        // changed.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the mobileNumber LiveData registered in executeBindings. No
                // other id is registered, so every other id returns false.
                return onChangeViewModelMobileField((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileField(MutableLiveData<String> viewModelMobileField, int fieldId) {
        // fieldId 0 means the whole LiveData value changed. Marking 0x1 and returning true lets
        // the base class schedule a rebind that copies the new value into the input.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs 0x4, since 0x4 alone already passes the 0x7 test and so
            // redoes both the text and the watcher.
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
        // Unknown variable ids are refused with false, so the caller can tell the variable was not
        // set.
        return false;
    }
}

/*
 * Binds one visit transaction from a CoverViewModel to an invoice screen: invoice number, amount,
 * benefit name, date and provider name. The constructor maps views into nine slots, passes them to
 * InvoiceBindingBase and schedules a first pass. executeBindings() reads the transaction from the
 * view model's LiveData and formats each value. The number goes through a string resource, the
 * amount gets two decimals and a currency prefix, and the date is changed to a display pattern.
 * Setting the view model or a change to the observed LiveData raises dirty bits, which the next
 * pass checks against one mask.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.calraria.R;
import net.calraria.data.api.dto.v2.VisitTransactionData;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.covers.viewmodel.CoverViewModel;

public class VisitInvoiceBinding extends InvoiceBindingBase {

    /**
     * Slots 6 to 8 receive views found by id; slots 0 to 5 come from the layout's binding tags,
     * which the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clInvoice, 6);
        sViewsWithIds.put(R.id.tvBilled, 7);
        sViewsWithIds.put(R.id.recyclerViewBilledItems, 8);
    }

    public VisitInvoiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, one more than the highest slot, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    /**
     * Reads slots 0 to 8. Slot 0 is cast to the ScrollView and slots 6 to 8 come from
     * sViewsWithIds. The 1 passed to super matches onFieldChange(), which handles only local field 0.
     */
    private VisitInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so reordering its parameters
        // needs the same change to these slot indexes.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[6]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Only the five bound text views and the root scroll view carried binding tags, and
        // mapBindings has already used them, so only these are cleared.
        this.amountView.setTag(null);
        this.benefitNameView.setTag(null);
        this.dateView.setTag(null);
        this.invoiceNumberView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.providerNameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x10 marks the first pass and is part of the 0x15 mask in executeBindings(), so the first pass fills
        // every view even before a view model is set.
        synchronized(this) {
            // The all-ones initializer of mDirtyFlags runs after super() and before this body, so
            // this assignment replaces it even though the field is declared further down.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 means the transaction LiveData changed, 0x4 means a view model was set
        // and 0x10 means a full pass; 0x15 is their union, so any one of them alone rebinds every
        // view.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formattedInvoiceNumber = null;
        java.lang.Object viewModelInvoiceNumber = null;
        BigDecimal viewModelTotalAmount = null;
        java.lang.String viewModelBenefitName = null;
        LiveData<?> viewModelTransactionLiveData = null;
        CoverViewModel viewModel = mViewModel;
        VisitTransactionData viewModelTransactionLiveDataValue = null;
        java.lang.String viewModelTxnDate = null;
        java.lang.String viewModelProviderName = null;
        java.lang.String formattedAmount = null;

        if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.transactionLiveData
                    viewModelTransactionLiveData = viewModel.transactionLiveData;
                }
                // Registers local field 0 on the current LiveData, or drops the registration when
                // it is null, so switching view models moves the observer to the new LiveData.
                updateLiveDataRegistration(0, viewModelTransactionLiveData);

                // The value is cast to VisitTransactionData, so a LiveData holding any other type
                // throws ClassCastException here.
                if (viewModelTransactionLiveData != null) {
                    // read viewModel.transactionLiveData.getValue()
                    viewModelTransactionLiveDataValue = (VisitTransactionData) viewModelTransactionLiveData.getValue();
                }

                // With no transaction all five values stay null; the invoice number is still
                // formatted, and invoice_display then receives a null argument.
                if (viewModelTransactionLiveDataValue != null) {
                    // read viewModel.transactionLiveData.getValue().invoiceNumber
                    viewModelInvoiceNumber = viewModelTransactionLiveDataValue.getInvoiceNumber();
                    // read viewModel.transactionLiveData.getValue().totalAmount
                    viewModelTotalAmount = viewModelTransactionLiveDataValue.getTotalAmount();
                    // read viewModel.transactionLiveData.getValue().benefitName
                    viewModelBenefitName = viewModelTransactionLiveDataValue.getBenefitName();
                    // read viewModel.transactionLiveData.getValue().txnDate
                    viewModelTxnDate = viewModelTransactionLiveDataValue.getTxnDate();
                    // read viewModel.transactionLiveData.getValue().providerName
                    viewModelProviderName = viewModelTransactionLiveDataValue.getProviderName();
                }

            // format the invoice number with the invoice_display resource
            formattedInvoiceNumber = java.lang.String.format(invoiceNumberView.getResources().getString(R.string.invoice_display), viewModelInvoiceNumber);
        }
        // DecimalFormat with #,##0.00 groups thousands and keeps two decimals, using the default
        // locale's separators; for example 1234.5 becomes 1,234.50 and then KES: 1,234.50, while a
        // null amount gives KES: with nothing after it.
        if ((dirtyFlags & 0x15L) != 0) {

                // format the total amount
                formattedAmount = viewModelTotalAmount == null ? "" : new DecimalFormat("#,##0.00").format(viewModelTotalAmount);
                formattedAmount = "KES: " + formattedAmount;
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // amountView and dateView are set directly on every pass, while the
            // TextViewBindingAdapter calls skip text that has not changed.
            this.amountView.setText(formattedAmount);
            TextViewBindingAdapter.setText(this.benefitNameView, viewModelBenefitName);
            // show the transaction date as "dd MMM, yyyy", or nothing if it can't be parsed
            java.lang.String formattedTxnDate;
            // Parsing needs the year-month-day, T, hour-minute-second form at the start of the
            // string; trailing text such as fractional seconds is ignored, and a string without
            // the time part fails to parse.
            try {
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
                // No Locale is given, so month abbreviations follow the device's default locale,
                // unlike the parser, which is fixed to English.
                DateFormat displayFormat = new SimpleDateFormat("dd MMM, yyyy");
                Date date = originalFormat.parse(viewModelTxnDate);
                formattedTxnDate = displayFormat.format(date);
            } catch (Exception e) {
                // Catching Exception also covers the NullPointerException from a null date string,
                // so a missing date leaves the view empty.
                formattedTxnDate = "";
            }
            this.dateView.setText(formattedTxnDate);
            TextViewBindingAdapter.setText(this.invoiceNumberView, formattedInvoiceNumber);
            TextViewBindingAdapter.setText(this.providerNameView, viewModelProviderName);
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
        // Only local field 0, the transaction LiveData, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransactionLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTransactionLiveData(androidx.lifecycle.MutableLiveData transactionLiveData, int fieldId) {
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
    public void setViewModel(@Nullable CoverViewModel viewModel) {
        // executeBindings() reads mViewModel once at the start of each pass, so a value set here
        // takes effect on the pass that requestRebind schedules.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of variable 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        requestRebind();
    }

    // dirty flags
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x10, which alone passes the 0x15 mask and makes the next
            // pass re-read everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the viewModel variable id.
        if (variableId == 3) {
            // A value of another type throws ClassCastException from this cast.
            setViewModel((CoverViewModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Abstract data-binding base for the visit invoice screen. It keeps the invoice's views as final
 * fields and holds the bound CoverViewModel; a concrete subclass implements setViewModel and the
 * layout's expressions. inflate goes through DataBindingUtil, which builds the concrete binding
 * for the layout, so callers get a ready subclass instance. The view model stays null until
 * setViewModel is called.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.covers.viewmodel.CoverViewModel;
import net.calraria.R;

/**
 * Base of the fragment_spent_amount_invoices data binding (variable viewModel: CoverViewModel);
 * VisitInvoiceBinding supplies the bindings.
 */
public abstract class InvoiceBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clInvoice;
    /** recyclerViewBilledItems. */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView benefitNameView;
    @NonNull
    public final TextView tvBilled;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView providerNameView;
    @NonNull
    public final TextView invoiceNumberView;
    @NonNull
    public final TextView amountView;
    /**
     * Only subclasses write this field; getViewModel reads it back, and it is null before the
     * first set.
     */
    @Nullable
    protected CoverViewModel mViewModel;

    protected InvoiceBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clInvoice, RecyclerView recyclerView, TextView benefitNameView,
            TextView tvBilled, TextView dateView, TextView providerNameView,
            TextView invoiceNumberView, TextView amountView) {
        // localFieldCount tells ViewDataBinding how many observable fields the concrete binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.clInvoice = clInvoice;
        this.recyclerView = recyclerView;
        this.benefitNameView = benefitNameView;
        this.tvBilled = tvBilled;
        this.dateView = dateView;
        this.providerNameView = providerNameView;
        this.invoiceNumberView = invoiceNumberView;
        this.amountView = amountView;
    }

    public abstract void setViewModel(@Nullable CoverViewModel viewModel);

    /**
     * Returns whatever was last stored, including null.
     */
    @Nullable
    public CoverViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static InvoiceBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root supplies the layout parameters, and with attachToRoot true the inflated view is
        // also added to root. Fragments pass false and return the view themselves.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_spent_amount_invoices, root, attachToRoot);
    }
}

/*
 * Zero-argument Kotlin function object bound to one SchemeBenefitsInvoicesFragment and usable
 * wherever a Function0 is accepted. Each invoke calls the paging adapter's retry, which
 * re-attempts loads that failed, and then returns Unit.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;

import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;

/**
 * Calls retry() on the fragment's transactions adapter. The adapter must already be assigned,
 * otherwise an exception is thrown.
 */
public final class TransactionsRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final SchemeBenefitsInvoicesFragment fragment;

    public TransactionsRefreshAction(SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment) {
        // Lambda takes the arity; 0 matches Function0.
        super(0);
        this.fragment = schemeBenefitsInvoicesFragment;
    }

    @Override
    public Unit invoke() {
        // The adapter is looked up on each call, not at construction, so this action may be built
        // before the adapter exists.
        PagingDataAdapter adapter = this.fragment.transactionsPagedAdapter;
        if (adapter != null) {
            adapter.retry();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("transactionsPagedAdapter");
        throw null;
    }
}

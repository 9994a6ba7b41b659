package app.ui.listeners;

import d1.u1_2;

import net.calraria.ui.view.dashboard.SchemeBenefitsInvoicesFragment;

/**
 * Calls z() on the fragment's transactions adapter. An unassigned adapter throws instead of being
 * skipped.
 */
public final class TransactionsReloadAction extends ba.j_2 implements aa.a_2 {
    public final SchemeBenefitsInvoicesFragment fragment;

    public TransactionsReloadAction(SchemeBenefitsInvoicesFragment schemeBenefitsInvoicesFragment) {
        super(0);
        this.fragment = schemeBenefitsInvoicesFragment;
    }

    @Override
    public Object c() {
        u1_2 coversPagedAdapter = this.fragment.transactionsPagedAdapter;
        if (coversPagedAdapter != null) {
            coversPagedAdapter.z();
            return q9.n_2.a;
        }
        y.d_2.t("transactionsPagedAdapter");
        throw null;
    }
}

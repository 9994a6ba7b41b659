package app.ui.listeners;

import d1.u1_2;

import net.calraria.ui.view.dashboard.MyCardsFragment;

public final class CoversRefreshAction extends ba.j_2 implements aa.a_2 {

    public final MyCardsFragment fragment;

    public CoversRefreshAction(MyCardsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        // The adapter is read when this runs, not when it is built. It must be set by then,
        // because a null adapter ends in a throw.
        u1_2 adapter = fragment.coversPagedAdapter;
        if (adapter == null) {
            y.d_2.t("coversPagedAdapter");
            throw null;
        }
        adapter.z();
        return q9.n_2.a;
    }
}

/*
 * Retries failed loads of the cards fragment's paged covers adapter when invoked as a no-argument
 * Kotlin function; its body matches CoversRefreshAction.
 */
package app.ui.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingDataAdapter;

import net.calraria.ui.view.dashboard.MyCardsFragment;

public final class CoversReloadAction extends Lambda<Unit> implements Function0<Unit> {

    public final MyCardsFragment fragment;

    public CoversReloadAction(MyCardsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        PagingDataAdapter adapter = fragment.coversPagedAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coversPagedAdapter");
            throw null;
        }
        // retry reattempts only loads that previously failed; if none failed, the call does
        // nothing.
        adapter.retry();
        return Unit.INSTANCE;
    }
}

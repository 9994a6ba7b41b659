package app.ui.listeners;

import androidx.paging.CombinedLoadStates;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Accepts a state and does nothing with it.
public final class NoOpStateHandler extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {

    /**
     * The class keeps no fields, so the one INSTANCE can serve every caller.
     */
    public static final NoOpStateHandler INSTANCE = new NoOpStateHandler();

    public NoOpStateHandler() {
        super(1);
    }

    @Override
    public Unit invoke(CombinedLoadStates loadStates) {
        // Any argument that is not a CombinedLoadStates fails here with ClassCastException.
        Intrinsics.checkNotNullParameter(loadStates, "state");
        return Unit.INSTANCE;
    }
}

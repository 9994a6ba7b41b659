package app.ui.listeners;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import net.calraria.ui.view.dashboard.DependantsFragment;
import net.calraria.ui.view.dashboard.FamilyCoverCoroutine;

/**
 * Passes each emitted dependants list, with the immediateRefresh flag unchanged, to a new
 * FamilyCoverCoroutine.
 */
public final class DependantsListObserver implements Observer {
    public final DependantsFragment fragment;
    public final boolean immediateRefresh;

    public DependantsListObserver(DependantsFragment dependantsFragment, boolean z) {
        this.fragment = dependantsFragment;
        this.immediateRefresh = z;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every emission starts a new coroutine, and nothing here cancels an earlier one.
        fc.d_2.f(this.fragment).j(new FamilyCoverCoroutine(this.fragment, (ArrayList) obj, this.immediateRefresh, null));
    }
}

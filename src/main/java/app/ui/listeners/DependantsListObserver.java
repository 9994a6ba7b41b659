/*
 * On each new dependants value, starts a block in the fragment's lifecycle scope with
 * launchWhenStarted, so showFamilyMembers runs only once the fragment is at least started and is
 * suspended while it is not.
 */
package app.ui.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import java.util.ArrayList;

import androidx.lifecycle.Observer;
import net.calraria.ui.view.dashboard.DependantsFragment;
import net.calraria.ui.view.dashboard.FamilyMembersKt;

/**
 * Passes each emitted dependants list, with the immediateRefresh flag unchanged, to a new
 * showFamilyMembers.
 */
public final class DependantsListObserver implements Observer {
    public final DependantsFragment fragment;
    public final boolean immediateRefresh;

    public DependantsListObserver(DependantsFragment fragment, boolean immediateRefresh) {
        this.fragment = fragment;
        this.immediateRefresh = immediateRefresh;
    }

    @Override
    public final void onChanged(Object dependants) {
        // The cast to ArrayList happens inside the block, so a value of another type fails only
        // when the block runs.
        LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted((scope, continuation) -> FamilyMembersKt.showFamilyMembers(this.fragment, (ArrayList) dependants, this.immediateRefresh, continuation));
    }
}

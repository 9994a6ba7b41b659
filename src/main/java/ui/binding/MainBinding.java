package ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Layout binding holding the root layout and the bottom navigation.
 */
public final class MainBinding {
    /**
     * The root view, ConstraintLayout.
     */
    public final ConstraintLayout root;
    /**
     * Bottom navigation view.
     */
    public final BottomNavigationView bottomNavigation;
    public final BottomNavigationView bottomNavigationView;

    /**
     * Only root and bottomNavigation are stored; callers that need the fragment container must
     * keep their own reference to it.
     */
    public MainBinding(ConstraintLayout root, BottomNavigationView bottomNavigation,
                       FragmentContainerView fragmentContainer) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
        this.bottomNavigationView = bottomNavigation;
    }
}

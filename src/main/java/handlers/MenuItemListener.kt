/*
 * Hands each bottom-navigation selection to the navigation library, which navigates to the
 * destination with the item's id in the controller hosted at nav_host_fragment.
 */
package handlers

import android.view.MenuItem
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.calraria.R
import net.calraria.ui.view.dashboard.DashboardActivity

/**
 * Bottom navigation taps: opens the destination whose id is the item's id.
 */
class MenuItemListener(private val activity: DashboardActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The result is true only when navigation succeeded, and the bar marks the item selected
        // only then.
        return NavigationUI.onNavDestinationSelected(
            item,
            Navigation.findNavController(activity, R.id.nav_host_fragment)
        )
    }
}

package app.ui.listeners

import net.calraria.ui.view.dashboard.LandingFragment

/**
 * Suspends until the user flow completes; each emitted user refreshes the landing header.
 */
suspend fun initObservers(landingFragment: LandingFragment) {

    val loginVm = landingFragment.cardViewModel

    // Observe user changes from loginVm
    loginVm.getUserStream().collect(LandingStateCollector(landingFragment))
}

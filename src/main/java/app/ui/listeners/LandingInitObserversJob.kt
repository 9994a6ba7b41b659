package app.ui.listeners

import kotlinx.coroutines.CoroutineScope
import net.calraria.ui.view.dashboard.LandingFragment

/** The landing screen's launch block for [initObservers]. */
class LandingInitObserversJob(private val fragment: LandingFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initObservers(fragment)
}

/**
 * Suspends until the user flow completes; each emitted user refreshes the landing header.
 */
suspend fun initObservers(landingFragment: LandingFragment) {

    val loginViewModel = landingFragment.loginViewModel

    // Observe user changes from loginViewModel
    loginViewModel.getUserStream().collect(LandingStateCollector(landingFragment))
}

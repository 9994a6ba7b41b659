/*
 * Feeds each emitted user to GreetingCollector, which sets the greeting.
 */
package app.ui.listeners

import net.calraria.ui.view.dashboard.AuthenticateFragment

suspend fun authenticateObserversCoroutine(fragment: AuthenticateFragment) {
        fragment.viewModel.getUser().collect(GreetingCollector(fragment))
}

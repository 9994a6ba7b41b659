/*
 * Suspends while collecting the view model's user flow into ConfirmPhoneNumberCollector.
 */
package onboarding.coroutines

import net.calraria.ui.view.onboarding.ConfirmPhoneNumberFragment

suspend fun confirmPhoneNumber(fragment: ConfirmPhoneNumberFragment) {
    fragment.viewModel.getUser().collect(ConfirmPhoneNumberCollector(fragment))
}

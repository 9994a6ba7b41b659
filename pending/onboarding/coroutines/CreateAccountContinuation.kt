package onboarding.coroutines

import net.calraria.ui.view.onboarding.CreateAccountFragment

suspend fun createAccount(fragment: CreateAccountFragment, phoneNumber: String) {
    // There is no flowOn here, so the DAO flow is collected in the caller's context.
    fragment.viewModel.onboardingRepository.userDao.observeByPhoneNumber(phoneNumber).collect(CreateAccountCollector(fragment))
}

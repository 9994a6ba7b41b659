package app.covers.viewmodel

import app.common.Result

class LoginObserverJob(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(result: Result<*>) {
        // LiveData.value must be set on the main thread, so this is collected there.
        when(result) {
            is Result.Loading -> {
                viewModel.isLoading.value = true
            }

            is Result.Error -> {
                // A null message becomes the string "null".
                viewModel.errorMessage.value = result.message.toString()
                viewModel.isLoading.value = false
            }

            is Result.Success -> {
                // Loading is cleared first because the collect below can suspend for as long as
                // userFlow keeps emitting.
                viewModel.isLoading.value = false
                viewModel.onboardingRepository.getUserStream().collect(LoginStateCollector(viewModel))
            }
        }
    }
}

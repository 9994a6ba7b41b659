/*
 * Maps one sign-in Result onto the view model's loading, error and user LiveData.
 */
package app.covers.viewmodel

import app.common.Result

class LoginObserverJob(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(result: Result<*>) {
        when(result.type) {
            Result.LOADING -> {
                viewModel.loadingLiveData.value = true
            }

            Result.ERROR -> {
                // A null message becomes the text "null" through toString.
                viewModel.errorLiveData.value = result.message.toString()
                viewModel.loadingLiveData.value = false
            }

            Result.SUCCESS -> {
                viewModel.loadingLiveData.value = false
                // collect suspends until userFlow completes, so this call stays active while the
                // flow emits; under LoginJob's collectLatest a newer result cancels it.
                viewModel.authDataSource.userFlow().collect(LoginStateCollector(viewModel))
            }
        }
    }
}

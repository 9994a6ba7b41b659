/*
 * Runs the mock sign-in and maps its Loading, Success and Error results onto the view model's
 * loading and error state. After success it keeps collecting the stored user, so user and
 * isAuthenticated follow later store changes. LoginContinuation wraps the call as a suspend lambda
 * that waits for that job.
 */
package app.covers.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

fun LoginViewModel.signInMock(phoneNo: String) = viewModelScope.launch {

    val responses = onboardingRepository.signInMock(phoneNo)
        .flowOn(Dispatchers.IO)

    responses.collectLatest { state ->
       when(state){

            is Result.Error -> {

                // A null message becomes the text "null".
                errorMessage.value = state.message.toString()

                isLoading.value = false

            }

            is Result.Loading -> {
                isLoading.value = true
            }

            is Result.Success -> {

                isLoading.value = false

                // This collect suspends for as long as the user stream stays open, so the launched
                // job stays active.
                onboardingRepository.getUserStream().collect { storedUser ->

                    user.value = storedUser
                    // If the user or its signedIn value is null, isAuthenticated is left
                    // unchanged.
                    storedUser?.signedIn?.let { isAuthenticated.value = it }

                }

            }

        }

    }

}

/** The hidden mock sign-in, launched by the login screen after ten taps. */
class LoginContinuation(
    private val viewModel: LoginViewModel,
    private val phoneNo: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until signInMock's job ends, including its ongoing collection of the user
        // stream.
        viewModel.signInMock(phoneNo).join()
    }
}

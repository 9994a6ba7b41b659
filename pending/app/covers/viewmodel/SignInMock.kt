package app.covers.viewmodel

import androidx.lifecycle.viewModelScope
import app.common.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

fun LoginViewModel.signInMock(phoneNo: String) = viewModelScope.launch {

    val responses = onboardingRepository.signInMock(phoneNo)
        .flowOn(Dispatchers.IO)

    responses.collectLatest { state ->
       when(state.status){

            Status.ERROR -> {

                errorMessage.value = state.message.toString()

                isLoading.value = false

            }

            Status.LOADING -> {
                isLoading.value = true
            }

            Status.SUCCESS -> {

                isLoading.value = false

                // This keeps collecting after success and mirrors every stored user. A null user
                // or null authenticated flag leaves isAuthenticated unchanged. A new upstream
                // state cancels this inner collection.
                onboardingRepository.getUserStream().collect { _user ->

                    user.value = _user
                    _user?.authenticated?.let { isAuthenticated.value = it }

                }

            }

        }

    }

}

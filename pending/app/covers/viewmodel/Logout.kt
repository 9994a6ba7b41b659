package app.covers.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LoginViewModel.signOut() = viewModelScope.launch {
    // Only sets the stored authenticated flag to false, in viewModelScope.
    onboardingRepository.localDataSource.setAuthenticated(false)
}

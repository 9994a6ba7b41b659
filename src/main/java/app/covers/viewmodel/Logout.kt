package app.covers.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

fun LoginViewModel.signOut() = viewModelScope.launch {
    // Only sets the stored authenticated flag to false; the screens closing right after (which clears
    // this view model) don't stop the write.
    withContext(NonCancellable) { onboardingRepository.localDataSource.setAuthenticated(false) }
}

/** Signs out in the view model's scope; launched by the account screen's logout confirmation. */
class LogoutCoroutine(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.signOut().join()
    }
}

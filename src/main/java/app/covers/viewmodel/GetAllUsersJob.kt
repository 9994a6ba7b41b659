/*
 * Streams the local store's user lists into UserLogger; being a suspend (CoroutineScope) -> Unit,
 * it can be handed straight to launch, and it suspends until that flow completes.
 */
package app.covers.viewmodel

import kotlinx.coroutines.CoroutineScope

class GetAllUsersJob(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.authDataSource.run {
            localStore.getAllUsers().collect(UserLogger)
        }
    }
}

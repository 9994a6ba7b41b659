/*
 * Runs a sign-in for one request: a flow whose producer is SignInCoroutine, built on the data
 * source, emits results that each go to a new LoginObserverJob.
 */
package app.covers.viewmodel

import app.covers.SignInCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.calraria.data.api.dto.LoginRequest
import kotlin.coroutines.Continuation

class LoginJob(
    private val viewModel: LoginViewModel,
    private val request: LoginRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.authDataSource.run {
            // flowOn moves only the producer to the IO dispatcher; collectLatest runs in the
            // caller's context, where LiveData writes must happen on the main thread, and a newer
            // result cancels handling of the previous one.
            flow(SignInCoroutine(this, request))
                .flowOn(Dispatchers.IO)
                .collectLatest { LoginObserverJob(viewModel)(it) }
        }
    }
}

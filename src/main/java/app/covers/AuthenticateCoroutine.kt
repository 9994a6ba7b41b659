/*
 * Logs in through OnboardingApi as a flow body. The extension emits Loading, then exactly one
 * Success with the reply data or one Error. AuthenticateCoroutine binds the data source and
 * request so the block can be passed as a suspend function value.
 */
package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import net.calraria.data.api.dto.LoginRequest
import remote.OnboardingApi

suspend fun FlowCollector<Result<Any>>.authenticate(api: OnboardingApi, request: LoginRequest) {
    emit(Result.Loading(null, true))
    try {
        val response = api.authenticate(request)
        if (response.success) emit(Result.Success(response.data))
        else emit(Result.Error(Exception(response.msg)))
    } catch (e: Exception) {
        // Thrown exceptions are converted by ErrorMapper and emitted as an Error, so the collector
        // receives a value instead of a failure.
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

/** The authenticate block as a flow body; built by FragmentObserver2 inside `flow(...)`. */
class AuthenticateCoroutine(
    private val dataSource: AuthDataSource,
    private val request: LoginRequest,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<Result<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any>>) {
        collector.authenticate(dataSource.api, request)
    }
}

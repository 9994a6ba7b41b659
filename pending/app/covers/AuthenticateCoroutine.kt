package app.covers

import app.common.Result
import errors.mapException
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.LoginRequest
import remote.OnboardingApi

suspend fun FlowCollector<Result<Any>>.authenticate(api: OnboardingApi, request: LoginRequest) {
    emit(Result.Loading(null, true))
    try {
        val response = api.authenticate(request)
        if (response.success) emit(Result.Success(response.data))
        else emit(Result.Error(Exception(response.msg)))
    } catch (e: Exception) {
        emit(Result.Error(mapException(e)))
    }
}

package app.covers

import app.common.ErrorMapper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.PhoneNumberPayload

suspend fun FlowCollector<Result<Any?>>.sendOtp(repository: AuthDataSource, payload: PhoneNumberPayload) {
    try {
        emit(Result.Loading(null, true))
        val response = repository.api.sendOtp(payload)
        // A refused send (success false) is an error; a sent code is reported as Success, as its string
        // form.
        if (!response.success) { emit(Result.Error(Exception(response.msg))); return }
        emit(Result.Success(response.toString()))
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

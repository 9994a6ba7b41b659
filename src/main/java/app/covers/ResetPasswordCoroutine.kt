/*
 * Resets a password as flow emissions: Loading, then Error with the server message on refusal, or
 * Success carrying the server message once the phone number is marked registered locally.
 */
package app.covers

import app.common.ErrorMapper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.PhoneNumberAndPasswordPayload

suspend fun FlowCollector<Result<Any?>>.resetPassword(repository: AuthDataSource, payload: PhoneNumberAndPasswordPayload) {
    try {
        emit(Result.Loading(null, true))
        val response = repository.api.resetPassword(payload)
        if (!response.success) {
            emit(Result.Error(Exception(response.msg)))
        } else {
            repository.localStore.setRegistered(payload.phoneNumber)
            emit(Result.Success(response.msg))
        }
    } catch (e: Exception) {
        // Exceptions from the call or the store end as an Error emission, not as a throw to the
        // collector.
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

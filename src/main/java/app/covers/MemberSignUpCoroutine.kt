/*
 * Runs sign-up as flow emissions: Loading first, then Error with the server message on refusal, or
 * Success with the response data after the local store records the phone number.
 */
package app.covers

import app.common.ErrorMapper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.SignUpPayload

suspend fun FlowCollector<Result<Any?>>.memberSignUp(repository: AuthDataSource, payload: SignUpPayload) {
    try {
        emit(Result.Loading(null, true))
        val response = repository.api.signUp(payload)
        if (!response.success) {
            emit(Result.Error(Exception(response.msg)))
        } else {
            // Local state is written only after the server accepts, so a refused sign-up leaves
            // the store untouched.
            repository.localStore.setLoggedIn(false)
            repository.localStore.setRegistered(payload.phoneNumber)
            emit(Result.Success(response.data))
        }
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

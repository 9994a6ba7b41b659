/*
 * Signs a member in and mirrors the result in the local store, as flow emissions. signIn emits
 * Loading and calls the API. On success it builds a User from the returned ClientInfo, then saves
 * or updates the stored row for that phone number before emitting Success. SignInCoroutine wraps
 * the same steps as a function object that can serve as a flow body.
 */
package app.covers

import app.common.ErrorMapper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.ClientInfo
import net.calraria.data.api.dto.LoginRequest
import net.calraria.data.db.entity.User

suspend fun FlowCollector<Result<Any?>>.signIn(repository: AuthDataSource, request: LoginRequest) {
    try {
        emit(Result.Loading(null, true))
        val response = repository.api.signIn(request)
        if (!response.success) {
            emit(Result.Error(Exception(response.msg)))
        } else {
            // The cast throws if data holds another type, and the catch below turns that into an
            // Error. Null data still goes on, giving a User with id 0 and null profile fields.
            val clientInfo = response.data as ClientInfo?
            repository.localStore.setLoggedIn(false)

            val existingUser = repository.localStore.findUserByPhone(request.phoneNumber)

            // registrationStatus keeps the stored user's value when one exists, otherwise 1. The
            // remaining fields come from the server or are fixed signed-in values.
            val userData = User(
                id = clientInfo?.clientId ?: 0,
                memberNo = clientInfo?.memberNo,
                phoneNumber = clientInfo?.phoneNumber,
                email = clientInfo?.email,
                fullname = clientInfo?.name,
                nationalId = clientInfo?.kycId,
                registrationStatus = existingUser?.registrationStatus ?: 1,
                verificationStatus = 1,
                reAuthenticate = false,
                signedInAt = System.currentTimeMillis(),
                signedIn = true,
                isMock = false
            )

            if (existingUser == null) {
                repository.localStore.saveUser(userData)
            } else {
                // A stored user with a nonzero id is updated in place. For one stored with id 0,
                // updateClientId is called with 0 for the phone number and the new User is then
                // passed to saveUser.
                if (existingUser.id != 0.toLong()) {
                    repository.localStore.updateUser(userData)
                } else {
                    repository.localStore.updateClientId(request.phoneNumber, 0)
                    repository.localStore.saveUser(userData)
                }
            }
            emit(Result.Success(response.data))
        }
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

/** The signIn block as a flow body (built as `flow(SignInCoroutine(repository, request))`). */
class SignInCoroutine(
    private val repository: AuthDataSource,
    private val request: LoginRequest
) : suspend (FlowCollector<Result<Any?>>) -> Unit {
    /**
     * Delegates to signIn on the given collector, so its emissions match a direct signIn call.
     */
    override suspend fun invoke(collector: FlowCollector<Result<Any?>>) {
        collector.signIn(repository, request)
    }
}

/*
 * Checks an OTP through AuthDataSource's api and emits Loading, then Success or Error into the
 * collector. Exceptions are mapped by ErrorMapper and emitted as Error, not thrown.
 */
package app.covers

import app.common.Result
import net.calraria.data.db.entity.User
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.PhoneNumberOtpPayload

suspend fun AuthDataSource.verifyOtp(payload: PhoneNumberOtpPayload, saveLocally: Boolean, collector: FlowCollector<Result<Any?>>) {

    try {

        collector.emit(Result.Loading(null, true))

        var verified = api.verifyOtp(payload)
        if (verified) {
            // Only after a successful check, and when asked, a User is stored locally with id 0,
            // the payload's phone, verification status 1 and registration status 0.
            if (saveLocally)
                localStore.saveUser(User(id = 0, phoneNumber = payload.phone, verificationStatus = 1, registrationStatus = 0))
            collector.emit(Result.Success(verified.toString()))
        } else {
            collector.emit(Result.Error(Exception(verified.toString())))
        }

    } catch (e: Exception) {
        collector.emit(Result.Error(ErrorMapper.toException(e)))
    }

}

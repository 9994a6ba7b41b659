package app.covers

import app.common.Result
import app.db.User
import app.util.mapException
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.PhoneNumberOtpPayload

suspend fun OnboardingRepository.verifyOtp(payload: PhoneNumberOtpPayload, saveLocally: Boolean, collector: FlowCollector<Result<Any?>>) {

    try {

        collector.emit(Result.Loading(null, true))

        // Exceptions from the call or the save are caught below and emitted as a mapped error
        // instead of escaping the collector.
        var res = api.verifyOtp(payload)
        if (res) {
            if (saveLocally)
                // The user is stored only after the OTP verifies and only when saveLocally is set,
                // marked verified (1) but not yet active (0).
                authDataSource.saveUser(User(id = 0, phone = payload.phone, isVerified = 1, isActive = 0))
            collector.emit(Result.Success(res.toString()))
        } else {
            collector.emit(Result.Error(Exception(res.toString())))
        }

    } catch (e: Exception) {
        collector.emit(Result.Error(mapException(e)))
    }

}

/*
 * Simulates a sign-in without calling the API. It builds a fixed ClientInfo for the given phone
 * number, stamped with the current time, and stores a matching User flagged isMock. It then emits
 * Success with that ClientInfo. Saving or updating follows the same rule as the real sign-in, and
 * errors are mapped through ErrorMapper.
 */
package app.covers

import app.common.ErrorMapper
import app.common.Result
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.ClientInfo
import net.calraria.data.db.entity.User
import java.text.SimpleDateFormat
import java.util.Calendar

suspend fun FlowCollector<Result<Any?>>.signInMock(phoneNumber: String, repository: AuthDataSource) {
    try {
        emit(Result.Loading(null, true))
        // The date is formatted once, so the created and modified dates hold the same timestamp.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        val currentDate = simpleDateFormat.format(Calendar.getInstance().time)
        val response = ClientInfo(
            clientId = 0,
            dob = "01-01-1970",
            email = "test@test.com",
            gender = "MALE",
            idType = "NATIONAL_ID",
            idNumber = "1234567",
            linkedCovers = ArrayList(),
            name = "John Doe",
            createdDate = currentDate,
            phoneNumber = phoneNumber,
            kycId = "1234",
            modifiedDate = currentDate,
            kycStatus = "ACTIVE",
        )
        repository.localStore.setLoggedIn(false)

        val existingUser = repository.localStore.findUserByPhone(phoneNumber)
        // clientId is 0 here, so the User gets id 0, and registrationStatus is fixed at 1 whatever
        // the stored user holds.
        var userData: User = User(
            id = response.clientId,
            phoneNumber = phoneNumber,
            email = response.email,
            fullname = response.name,
            nationalId = response.kycId,
            registrationStatus = 1,
            verificationStatus = 1,
            reAuthenticate = false,
            signedInAt = System.currentTimeMillis(),
            signedIn = true,
            isMock = true

            )


        //update the database
        if (existingUser == null) {
            repository.localStore.saveUser(userData)
        } else {
            // If the stored row for this phone still has id 0, as one from an earlier mock sign-in
            // would, the else branch runs: updateClientId with 0, then saveUser.
            if (existingUser.id != 0.toLong()) {
                repository.localStore.updateUser(userData)
            } else {
                repository.localStore.updateClientId(phoneNumber, 0)
                repository.localStore.saveUser(userData)
            }
        }
        // Success carries the locally built ClientInfo, not an API response.
        emit(Result.Success(response))
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

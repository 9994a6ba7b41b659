/*
 * Wraps each onboarding call in a Flow whose body delegates to a helper of the same name, which is
 * given this repository (or, for authenticate, only the API). The flows are cold: nothing reaches
 * the backend until a collector subscribes, and every new collection repeats the call. The
 * signed-in user is read straight from the DAO as a stream that re-emits on table changes. The
 * properties at the end are second names for the same objects, not copies.
 */
package app.covers

import app.common.Result
import data.user.UserDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.calraria.data.api.dto.LoginRequest
import net.calraria.data.api.dto.PhoneNumberAndPasswordPayload
import net.calraria.data.api.dto.PhoneNumberOtpPayload
import net.calraria.data.api.dto.PhoneNumberPayload
import net.calraria.data.api.dto.SignUpPayload
import net.calraria.data.db.entity.User
import remote.OnboardingApi

/**
 * The onboarding and sign-in repository: the backend's [api] and the local user table
 * ([localStore]). Each operation is a cold flow that emits Loading, then one Success or Error.
 */
class AuthDataSource(val api: OnboardingApi, val localStore: LocalUserStore) {

    /**
     * Reads through localStore on each access, so it always returns the DAO the store holds.
     */
    val userDao: UserDao get() = localStore.userDao

    /** The signed-in user, updated whenever the user table changes. */
    fun getUserStream(): Flow<User?> = userDao.observeSignedIn()

    /**
     * Inside flow, the receiver is the FlowCollector, so this@AuthDataSource is needed to hand
     * over the repository rather than the collector.
     */
    fun sendOtp(payload: PhoneNumberPayload): Flow<Result<Any?>> = flow { this.sendOtp(this@AuthDataSource, payload) }

    /**
     * Unlike its neighbours, this call passes the collector in as the last argument instead of
     * using it as the receiver.
     */
    fun validateCellNo(payload: PhoneNumberPayload): Flow<Result<Any?>> = flow { validateCellNo(payload, this) }

    fun verifyOtp(payload: PhoneNumberOtpPayload, saveLocally: Boolean): Flow<Result<Any?>> =
        flow { verifyOtp(payload, saveLocally, this) }

    fun registerUser(payload: SignUpPayload): Flow<Result<Any?>> = flow { this.memberSignUp(this@AuthDataSource, payload) }

    fun resetPassword(payload: PhoneNumberAndPasswordPayload): Flow<Result<Any?>> =
        flow { this.resetPassword(this@AuthDataSource, payload) }

    fun signIn(request: LoginRequest): Flow<Result<Any?>> = flow { this.signIn(this@AuthDataSource, request) }

    fun signInMock(phoneNumber: String): Flow<Result<Any?>> = flow { this.signInMock(phoneNumber, this@AuthDataSource) }

    /**
     * The only operation given just the API and not the repository, and its Result type excludes a
     * null payload.
     */
    fun authenticate(request: LoginRequest): Flow<Result<Any>> = flow { this.authenticate(api, request) }

    // The names the first commit's callers use for the same members.
    val remote: OnboardingApi get() = api
    val localDataSource: LocalUserStore get() = localStore
    fun userFlow(): Flow<User?> = getUserStream()
}

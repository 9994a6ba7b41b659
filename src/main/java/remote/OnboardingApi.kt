package remote

import net.calraria.data.api.dto.APIResult
import net.calraria.data.api.dto.ClientInfo
import net.calraria.data.api.dto.LoginRequest
import net.calraria.data.api.dto.LoginResponse
import net.calraria.data.api.dto.PhoneNumberAndPasswordPayload
import net.calraria.data.api.dto.PhoneNumberOtpPayload
import net.calraria.data.api.dto.PhoneNumberPayload
import net.calraria.data.api.dto.SignUpPayload
import net.calraria.data.db.entity.User
import retrofit2.http.Body
import retrofit2.http.POST

/** The backend's sign-up, OTP, sign-in and PIN calls (Retrofit, base URL BuildConfig.BASE_URL). */
interface OnboardingApi {
    /** Checks a member's phone number and PIN (re-authentication on the PIN pad). */
    @POST("api/v1/auth/authenticate")
    suspend fun authenticate(@Body request: LoginRequest): APIResult<LoginResponse?>

    /** Signs a member in with phone number and PIN; data is the member's profile. */
    @POST("api/v1/auth/sign-in")
    suspend fun signIn(@Body request: LoginRequest): APIResult<ClientInfo?>

    /** Registers a new member with the sign-up form and PIN. */
    @POST("api/v1/auth/sign-up")
    suspend fun signUp(@Body payload: SignUpPayload): APIResult<Any?>

    /** Sets a new PIN for a phone number (after its OTP was confirmed). */
    @POST("api/v1/auth/reset-pin")
    suspend fun resetPassword(@Body payload: PhoneNumberAndPasswordPayload): APIResult<Any?>

    /** Sends a one-time code by SMS to the phone number. */
    @POST("api/v1/otp/send")
    suspend fun sendOtp(@Body payload: PhoneNumberPayload): APIResult<Any?>

    /** Tells whether a phone number is registered; data is "REGISTERED" or "NOT_REGISTERED". */
    @POST("api/v1/auth/validate-phone")
    suspend fun validateCellNo(@Body payload: PhoneNumberPayload): APIResult<String?>

    /** Checks a one-time code against the one sent to the phone; the answer is a bare true/false. */
    @POST("api/v1/otp/verify")
    suspend fun verifyOtp(@Body payload: PhoneNumberOtpPayload): Boolean

    /** Sends the local user's record (flags such as the confirmed phone) to the backend. */
    @POST("api/v1/users/update")
    suspend fun updateUser(@Body user: User): APIResult<Any?>
}

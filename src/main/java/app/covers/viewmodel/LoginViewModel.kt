/*
 * Holds the state of the phone-verification and PIN screens: the PIN digits entered, OTP sending
 * and number validation, the signed-in user and flag, and an OTP countdown. Repository calls
 * return flows that run upstream on Dispatchers.IO and are collected in viewModelScope. Each
 * Loading, Success or Error result is mapped onto isLoading, isOtpSent, cellNoStatus and
 * errorMessage. validateCellNo continues into sendOtp when the number's registration status is the
 * one the caller expects. Many later properties are getters that return the same LiveData or flow
 * objects, so observers of either name see the same values.
 */
package app.covers.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Result
import app.common.SingleLiveEvent
import app.covers.AuthDataSource
import app.ui.model.OtpTimer
import auth.ForgotPasswordAction
import auth.ForgotPasswordResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.Logger
import net.calraria.BuildConfig
import net.calraria.data.api.dto.APIResult
import net.calraria.data.api.dto.ClientInfo
import net.calraria.data.api.dto.PhoneNumberPayload
import net.calraria.data.api.dto.SignUpPayload
import net.calraria.data.db.entity.User

class LoginViewModel(
    val onboardingRepository: AuthDataSource
) : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var clientInfoFlow: Flow<Result<ClientInfo>>
    var retryCount: Int = 0
    /**
     * sendOtp writes the phone number here only after a successful send.
     */
    var signUpPayload: SignUpPayload = SignUpPayload()
    var pendingPhoneNumber: MutableLiveData<String> = MutableLiveData<String>()
    val user: MutableLiveData<User> = MutableLiveData<User>()
    val isAuthenticated: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val isOtpSent: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val cellNoStatus: SingleLiveEvent<ForgotPasswordResult> = SingleLiveEvent()
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent<String>()
    private val pinDigits: MutableLiveData<ArrayList<Int>> = MutableLiveData(arrayListOf())
    val digitSymbols = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
    val pinDigitsLiveData: LiveData<ArrayList<Int>> = pinDigits
    @JvmField val pinLiveData: LiveData<ArrayList<Int>> = pinDigits
    var enteredPhoneNumber = MutableLiveData<String>()
    /**
     * Bound to the object pendingPhoneNumber holds at construction, so a later reassignment of
     * pendingPhoneNumber does not move this alias.
     */
    @JvmField val mobileNumber: MutableLiveData<String> = pendingPhoneNumber

    /**
     * Adds to the existing list in place and posts that same instance, so observers get the list
     * they already hold, now longer. Example: [1, 2] then appendDigit(3) gives [1, 2, 3].
     */
    fun appendDigit(digit: Int) {
        val currentList = pinDigits.value ?: arrayListOf()
        currentList.add(digit)
        pinDigits.postValue(currentList)
    }

    /**
     * Posts a fresh empty list instead of clearing the old one, so a list an observer kept keeps
     * its old digits.
     */
    fun clearDigits() {
        pinDigits.postValue(arrayListOf())
    }

    fun getUserStream(): Flow<User?> {
        return onboardingRepository.getUserStream()
    }

    /**
     * Writes to the local store only when the flag is false. A user already marked true is left as
     * is.
     */
    fun reauthenticate(user : User) {
        viewModelScope.launch {
            if(!user.reAuthenticate!!){
                user.reAuthenticate = true
                onboardingRepository.localDataSource.saveUser(user)
            }
        }
    }

    fun sendOtp(phoneNo: String) {

        val phoneNumberPayload = PhoneNumberPayload(phoneNo)

        (viewModelScope).launch {

            // flowOn moves only the repository work to IO. collectLatest still runs on
            // viewModelScope's main dispatcher, which is why the plain .value setters below are
            // allowed.
            val responses = onboardingRepository.sendOtp(phoneNumberPayload).flowOn(Dispatchers.IO)

            responses.collectLatest { state ->
               when(state){

                    is Result.Success -> {

                        if(BuildConfig.BUILD_TYPE == "debug"){
                            Logger.logger.log("lct_mobi sendOtp ************************** DONE")
                        }

                        signUpPayload.phoneNumber = phoneNo
                        isLoading.value = false
                        isOtpSent.value = true

                    }

                    is Result.Loading -> {

                        isLoading.value = true

                    }

                    is Result.Error -> {

                        isLoading.value = false
                        errorMessage.value = state.message

                    }

                }

            }

        }

    }

    fun validateCellNo(phoneNo: String, fpResult: ForgotPasswordResult) {

        val phoneNumberPayload = PhoneNumberPayload(phoneNo)

        viewModelScope.launch {

            val responses = onboardingRepository.validateCellNo(
                phoneNumberPayload
            ).flowOn(Dispatchers.IO)

            responses.collectLatest { state ->
               when(state){

                    is Result.Error -> {
                        isLoading.value = false
                        errorMessage.value = state.message
                    }

                    is Result.Loading -> {
                        isLoading.value = true
                    }

                    is Result.Success -> {

                        // Reads the payload's data field and compares it with "REGISTERED". Any
                        // other string, or null, counts as NOT_REGISTERED.
                        val status = if ((state.data as APIResult<*>?)?.data as String? == "REGISTERED") ForgotPasswordResult.REGISTERED  else ForgotPasswordResult.NOT_REGISTERED
                        cellNoStatus.value = status

                        // Example: the caller expects REGISTERED and the number is REGISTERED, so
                        // an OTP is sent and isLoading stays true until sendOtp's own results
                        // arrive. If the status differs, loading stops and the screen reacts to
                        // cellNoStatus.
                        if(fpResult == status){
                            // sendOtp launches its own coroutine, so this collector does not wait
                            // for it.
                            sendOtp(phoneNo)
                        }else{
                            isLoading.value = false
                        }
                    }

                }

            }

        }

    }
    val otpState: MutableLiveData<ForgotPasswordAction> = MutableLiveData()

    // Counts down from 180 seconds, emitting the remaining time every second, then signals completion.
    val otpTimer = flow {
        // The flow is cold, so each collector runs its own countdown from the start.
        var time = 180
        while (time >= 0) {
            val minutes = time / 60
            val seconds = time % 60

            // Example: 125 gives 2 and 5, so "2min 5s". 45 gives "45s". The loop emits 181 ticks,
            // from 180 down to 0.
            val remaining = if(minutes>=1) "${minutes}min ${seconds}s" else "${time}s"
            emit(OtpTimer(remaining, false))
            delay(1000)
            time--
        }
        emit(OtpTimer("", true))
    }


    /** The PIN authentication in progress (set by the PIN pad's observer, collected by the authenticate screen). */
    var authenticationResult: Flow<Result<*>>? = null

    /** The biometric-availability text the authenticate screen shows. */
    val message: MutableLiveData<String> = MutableLiveData()

    /** How the authenticate screen confirms the user: the same text, blank = biometric prompt, otherwise the device credential. */
    val authState: MutableLiveData<String> get() = message

    /** A destination id the confirm-phone screen navigates to. */
    val navigationEvent: SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Starts as null, so collectors of getCachedPhoneNumberToken wait until a non-null code is
     * set.
     */
    private val phoneNumberToken = MutableStateFlow<String?>(null)

    /** The one-time code cached for the CONFIRM_PHONE auto-fill; emits once one is cached. */
    fun getCachedPhoneNumberToken(): Flow<String> = phoneNumberToken.filterNotNull()

    /** The stored user is already signed in: no PIN request is needed. */
    fun onLoggedIn() {
        // Uses setValue, so it must be called on the main thread.
        isAuthenticated.value = true
    }

    /** Forgets the finished authentication and the PIN digits entered. */
    fun resetState() {
        authenticationResult = null
        clearDigits()
    }

    // The names the first commit's callers read, for the same members.
    val repository: AuthDataSource get() = onboardingRepository
    val authDataSource: AuthDataSource get() = onboardingRepository
    val action: MutableLiveData<ForgotPasswordAction> get() = otpState
    val timerFlow get() = otpTimer
    val messageEvent: SingleLiveEvent<String> get() = errorMessage
    val errorLiveData: SingleLiveEvent<String> get() = errorMessage
    val loadingLiveData: SingleLiveEvent<Boolean> get() = isLoading
    val userLiveData: MutableLiveData<User> get() = user
    /**
     * The JVM name avoids a clash with getUser(), the getter generated for the user property.
     */
    @JvmName("getUserFlow") fun getUser(): Flow<User?> = getUserStream()
    val loggedInLiveData: MutableLiveData<Boolean> get() = isAuthenticated

    // The names the dashboard screens call, for the same members.
    fun authState(): Flow<User?> = getUserStream()
    /**
     * Returns the Job that signOut launches.
     */
    fun logout() = signOut()
    suspend fun updateLastLogOnTime(user: User) = AuthenticatedJob(this, user).run()
    suspend fun toggleDeviceAuth(user: User, enabled: Boolean) = EnableDeviceAuthJob(this, user, enabled).run()
    /**
     * Sets the stored user's reAuthenticate flag rather than clearing the authenticated flag that
     * signOut clears.
     */
    fun userLogout(user: User) = reauthenticate(user)
}

package net.calraria.data.api.dto

/**
 * Only respCode and respMessage have concrete types; every other field is Any and needs checks or
 * casts.
 */
data class VerifyOtpResponse(
    val deviceId: Any,
    val email: Any,
    val expiryTime: Any,
    val memberNo: Any,
    val mobileNumber: Any,
    val otp: Any,
    val otpId: Any,
    val respCode: Int,
    val respMessage: String
)

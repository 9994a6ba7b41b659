package net.calraria.data.api.dto

/**
 * Data class carrying a mobile number as Long and an Int OTP.
 */
data class VerifyOtpRequest(
    val mobileNumber:Long,
    val otp:Int
)

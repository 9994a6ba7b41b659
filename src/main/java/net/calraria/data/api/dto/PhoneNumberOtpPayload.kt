/*
 * Pairs an OTP string with a phone number string in one data class.
 */
package net.calraria.data.api.dto

data class PhoneNumberOtpPayload(
    val otp: String,
    val phone: String
)

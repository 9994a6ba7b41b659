/*
 * Groups a phone number with a new PIN and its confirmation, all as strings.
 */
package net.calraria.data.api.dto

data class PhoneNumberAndPasswordPayload(
    val newPin: String,
    val confirmPin: String,
    val phoneNumber: String
)

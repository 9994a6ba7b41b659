/*
 * Carries the phone number and PIN that a login sends.
 */
package net.calraria.data.api.dto

data class LoginRequest(
    val phoneNumber: String,
    val pin: String
)

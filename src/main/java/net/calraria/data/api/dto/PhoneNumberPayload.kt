/*
 * Wraps a single phone number string in a data class with value equality.
 */
package net.calraria.data.api.dto

data class PhoneNumberPayload(
    val phoneNumber: String
)

/*
 * Immutable data class pairing an integer response code with a message string.
 */
package net.calraria.data.api.dto

data class ValidateResponse(
    val respCode: Int,
    val respMessage: String
)

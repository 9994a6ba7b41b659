/*
 * Wraps one national ID string in a data class with value equality.
 */
package net.calraria.data.api.dto

data class NationalIdPayload(
    val nationalId: String
)

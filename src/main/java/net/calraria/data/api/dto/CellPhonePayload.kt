/*
 * Wraps one non-null cellPhone string; equal instances hold the same value.
 */
package net.calraria.data.api.dto

data class CellPhonePayload(
    val cellPhone: String
)

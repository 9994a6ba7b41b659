/*
 * Generic envelope pairing response data with an optional message and a success flag.
 */
package net.calraria.data.api.dto

data class APIResult<T>(
    val data: T,
    val msg: String?,
    val success: Boolean
)

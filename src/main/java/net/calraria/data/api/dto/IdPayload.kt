/*
 * Wraps a single Long id; data class equality compares that value.
 */
package net.calraria.data.api.dto

data class IdPayload(
    val id: Long
)

/*
 * Pairs a category's identity with its Policy; only status may be null.
 */
package net.calraria.data.api.dto.v2

data class Category(
    val description: String,
    val id: Long,
    val name: String,
    val policy: Policy,
    val status: String?
)

/*
 * Describes one plan by id, name, type and access mode, all of them required.
 */
package net.calraria.data.api.dto.v2

data class Plan(
    val accessMode: String,
    val id: Long,
    val name: String,
    val type: String
)

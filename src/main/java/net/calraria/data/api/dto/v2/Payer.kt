/*
 * Identifies who pays by id, name and contact, with a type given as free text.
 */
package net.calraria.data.api.dto.v2

data class Payer(
    val contact: String,
    val id: Long,
    val name: String,
    val type: String
)

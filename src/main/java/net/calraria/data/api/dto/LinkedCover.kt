/*
 * Six non-null fields; startDate and endDate stay unparsed strings, and coverId is a Long.
 */
package net.calraria.data.api.dto

data class LinkedCover(
    val client: String,
    val coverId: Long,
    val endDate: String,
    val memberNumber: String,
    val scheme: String,
    val startDate: String
)

/*
 * Reports a phone link's id, status flag, and its linked and updated times as strings.
 */
package net.calraria.data.api.dto.v2

data class LinkResponse(
    val linkId: Int,
    val linkedOn: String,
    val phoneNumber: String,
    val status: Boolean,
    val updatedOn: String
)

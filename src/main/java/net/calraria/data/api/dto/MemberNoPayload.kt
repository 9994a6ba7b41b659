/*
 * Wraps one non-null member number as a single-field payload.
 */
package net.calraria.data.api.dto

data class MemberNoPayload(
    val memberNo: String
)

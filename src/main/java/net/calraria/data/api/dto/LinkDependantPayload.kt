/*
 * Pairs a Long empId with a non-null phoneNumber string; both are required.
 */
package net.calraria.data.api.dto

data class LinkDependantPayload(
    val empId: Long,
    val phoneNumber: String
)

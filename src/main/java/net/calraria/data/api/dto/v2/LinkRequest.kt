/*
 * Carries a beneficiary id, a phone number and a link flag for one request.
 */
package net.calraria.data.api.dto.v2

data class LinkRequest(
    val beneficiaryId: Long,
    val link: Boolean,
    val phoneNumber: String
)

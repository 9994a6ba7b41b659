/*
 * Immutable record of a beneficiary's cover details; most fields may be null, but beneficiaryId
 * and the payer list are always present.
 */
package net.calraria.data.api.dto.v2

data class CoverData(
    val beneficiaryId: Long,
    val beneficiaryType: String?,
    val category: Category?,
    val dob: String?,
    val email: String?,
    val gender: String?,
    val memberNumber: String?,
    val name: String?,
    val nhifNumber: String?,
    val payer: List<Payer>,
    val phoneNumber: String?,
    val principal: Principal?,
    val processed: Boolean?,
    val processedTime: String?
)

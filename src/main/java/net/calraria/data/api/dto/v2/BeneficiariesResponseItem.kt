/*
 * Immutable record of one beneficiary that nests Category and Principal values.
 */
package net.calraria.data.api.dto.v2

/**
 * Every field is non-nullable, and dob and processedTime stay unparsed Strings.
 */
data class BeneficiariesResponseItem(
    val beneficiaryType: String,
    val category: Category,
    val dob: String,
    val email: String,
    val gender: String,
    val id: Long,
    val memberNumber: String,
    val name: String,
    val nhifNumber: String,
    val phoneNumber: String,
    val principal: Principal,
    val processed: Boolean,
    val processedTime: String
)

/*
 * Describes a member with contact, category and processing details, with dates and times kept as
 * strings.
 */
package net.calraria.data.api.dto.v2

data class Principal(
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
    val principal: Principal?,
    val processed: Boolean,
    val processedTime: String
)

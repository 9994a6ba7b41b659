/*
 * A Long empId and six non-null Strings; famDob stays an unparsed string.
 */
package net.calraria.data.api.dto

data class FamilyResponseItem(
    val empId: Long,
    val famDob: String,
    val famGender: String,
    val famMemFullName: String,
    val famMemPhoneNumber: String,
    val famMemberNo: String,
    val relation: String
)

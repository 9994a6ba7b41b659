/*
 * Holds one linked family-member entry; the dependant's own date of birth, gender, phone and
 * member number may be null.
 */
package net.calraria.data.api.dto

data class LinkedDependantsResponseItem(
    val empId: Int,
    val famDob: String?,
    val famGender: String?,
    val famMemFullName: String,
    val famMemPhoneNumber: String?,
    val famMemberNo: String?,
    val id: Long,
    val linked: Int,
    val linkedOn: String,
    val phoneNumber: String,
    val relation: String
)

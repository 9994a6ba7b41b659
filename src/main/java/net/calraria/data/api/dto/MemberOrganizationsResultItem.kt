/*
 * Describes one member's organization and scheme entry; every field is nullable, including the
 * dates.
 */
package net.calraria.data.api.dto

data class MemberOrganizationsResultItem(
    val endDate: String?,
    val fullName: String?,
    val memberNo: String?,
    val orgName: String?,
    val renewalDate: String?,
    val schemeName: String?,
    val startDate: String?,
    val status: String?
)

/*
 * Describes one organization's code, name, contacts and IDs; creationType and wallets are untyped
 * Any, and only memberNo is mutable, defaulting to null.
 */
package net.calraria.data.api.dto

data class OrganizationResultItem(
    val active: Boolean,
    val createdBy: Long,
    val creationType: Any,
    val orgCode: String,
    val orgContactNo: String,
    val orgContactPer: String,
    val orgEmail: String,
    val orgId: Long,
    val orgName: String,
    val respCode: Int,
    val userGroupId: Long,
    val wallets: Any,
    var memberNo: String? =null
)

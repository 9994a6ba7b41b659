/*
 * Holds a login reply; id and respCode are the only fields that can never be null.
 */
package net.calraria.data.api.dto

data class LoginResponse(
    val email: String?,
    val id: Long,
    val memberNo: String?,
    val fullname: String?,
    val nationalId: String?,
    val otp: String?,
    val password: String?,
    val phoneNumber: String?,
    val respCode: Int,
    val respMessage: String?
)

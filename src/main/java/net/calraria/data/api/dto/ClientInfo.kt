package net.calraria.data.api.dto

/**
 * Only dob, email, gender, identificationType, passwordLastResetDate, phoneNumber, pin and memberNo may be
 * null; dates remain unparsed strings.
 */
data class ClientInfo(
    val clientId: Long,
    val dob: String?,
    val email: String?,
    val gender: String?,
    val identificationType: String?,
    val kycId: String,
    val linkedCovers: List<LinkedCover>,
    val name: String,
    val passwordLastResetDate: String?,
    val phoneNumber: String?,
    val pin: String?,
    val registrationDate: String,
    val status: String,
    val memberNo: String? = null
)

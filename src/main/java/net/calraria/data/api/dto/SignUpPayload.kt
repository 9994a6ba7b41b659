package net.calraria.data.api.dto

/**
 * The sign-up form, filled screen by screen (phone number, personal details, then the PIN) and
 * posted once at the end.
 */
data class SignUpPayload(
    var dob: String? = null,
    var email: String? = null,
    var gender: String? = null,
    var identificationType: String? = null,
    var kycId: String? = null,
    var name: String? = null,
    var phoneNumber: String? = null,
    var pin: String? = null
)

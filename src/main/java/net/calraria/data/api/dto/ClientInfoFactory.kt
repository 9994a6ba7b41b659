package net.calraria.data.api.dto

/**
 * A ClientInfo built under the field names the mock sign-in uses: idType is identificationType,
 * createdDate the registrationDate, modifiedDate the passwordLastResetDate and kycStatus the
 * status; idNumber has no ClientInfo field and is not kept, and pin stays null.
 */
fun ClientInfo(
    clientId: Long,
    dob: String?,
    email: String?,
    gender: String?,
    idType: String?,
    @Suppress("UNUSED_PARAMETER") idNumber: String?,
    linkedCovers: List<LinkedCover>,
    name: String,
    createdDate: String,
    phoneNumber: String?,
    kycId: String,
    modifiedDate: String?,
    kycStatus: String
): ClientInfo = ClientInfo(
    clientId = clientId,
    dob = dob,
    email = email,
    gender = gender,
    identificationType = idType,
    kycId = kycId,
    linkedCovers = linkedCovers,
    name = name,
    passwordLastResetDate = modifiedDate,
    phoneNumber = phoneNumber,
    pin = null,
    registrationDate = createdDate,
    status = kycStatus
)

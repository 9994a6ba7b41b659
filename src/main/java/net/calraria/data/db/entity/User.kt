package net.calraria.data.db.entity

/**
 * A row of the `user` table (ApplicationDatabase_Impl, SqliteUserDao). Fields are read and written
 * directly by the DAO, hence @JvmField.
 */
data class User(
    @JvmField var id: Long = 0,
    @JvmField var memberNo: String? = null,
    @JvmField var phoneNumber: String? = null,
    @JvmField var email: String? = null,
    @JvmField var fullname: String? = null,
    @JvmField var nationalId: String? = null,
    @JvmField var verificationStatus: Int? = null,
    @JvmField var registrationStatus: Int? = null,
    @JvmField var lastAuthenticationAt: Long? = null,
    @JvmField var numAuthTrials: Int? = null,
    @JvmField var firstTimer: Boolean? = null,
    @JvmField var reAuthenticate: Boolean? = null,
    @JvmField var deviceAuthEnabled: Boolean? = null,
    @JvmField var signedIn: Boolean? = null,
    @JvmField var signedInAt: Long? = null,
    @JvmField var isMock: Boolean? = null
)

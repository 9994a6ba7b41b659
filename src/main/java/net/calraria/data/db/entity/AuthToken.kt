package net.calraria.data.db.entity

/** A row of the `authToken` table. */
data class AuthToken(@JvmField var token: String, @JvmField var expiry: String, @JvmField var id: Long = 0)

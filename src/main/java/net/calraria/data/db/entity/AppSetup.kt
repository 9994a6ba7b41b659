package net.calraria.data.db.entity

/** A row of the `appSetUp` table: whether the first-run welcome was completed, and in which version. */
data class AppSetup(@JvmField var set: Boolean, @JvmField var version: String?, @JvmField var id: Long = 0)

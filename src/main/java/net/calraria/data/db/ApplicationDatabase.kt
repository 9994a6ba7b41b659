/*
 * Declares the three DAOs that Room implements, and overrides table clearing to empty the
 * authToken, user and appSetUp tables together.
 */
package net.calraria.data.db

import androidx.room.RoomDatabase
import dao.AppSetupDao
import dao.AuthTokenDao
import data.user.UserDao

/** The app's local database (schema version 12); ApplicationDatabase_Impl is its Room implementation. */
abstract class ApplicationDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun appSetupDao(): AppSetupDao
    abstract fun authTokenDao(): AuthTokenDao

    override fun clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread()
        val db = super.getOpenHelper().writableDatabase
        try {
            super.beginTransaction()
            // All three deletes share one transaction, so if any of them fails, no table is
            // emptied.
            listOf("authToken", "user", "appSetUp").forEach { db.execSQL("DELETE FROM `$it`") }
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }
}

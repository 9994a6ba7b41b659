/*
 * Wraps the user DAO with the calls the auth flow makes: sign-in flags, lookup by phone number,
 * save, update and re-keying a user. Only setAuthenticated and saveUser switch to the IO
 * dispatcher. The other calls run on the caller's thread, so the caller must already be off the
 * main thread.
 */
package app.covers

import data.user.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import net.calraria.data.db.entity.User

/** The local user table as the auth repository uses it (a thin layer over [UserDao]). */
class LocalUserStore(val userDao: UserDao) {

    /** Marks every stored user signed in or out. */
    fun setLoggedIn(signedIn: Boolean) = userDao.setSignedIn(signedIn)
    /** Off the main thread (Room refuses it there): the view models' sign-out calls it from their scope. */
    suspend fun setAuthenticated(signedIn: Boolean) = withContext(Dispatchers.IO) { setLoggedIn(signedIn) }

    fun findUserByPhone(phoneNumber: String?): User? = userDao.findByPhoneNumber(phoneNumber)

    /** Inserts (or replaces, by phone number) the user, stamping its sign-in and authentication times. */
    suspend fun saveUser(user: User) = withContext(Dispatchers.IO) { userDao.insertWithTimestamps(user) }

    fun updateUser(user: User) = userDao.update(user)

    /** Marks the stored user of this phone number registered (its sign-up finished, or its PIN was reset). */
    fun setRegistered(phoneNumber: String?) = findUserByPhone(phoneNumber)?.let { updateUser(it.copy(registrationStatus = 1)) }

    /** Gives the stored user of this phone number another id (the backend's client id). */
    fun updateClientId(phoneNumber: String?, id: Long) {
        // A phone number with no stored user makes this a no-op.
        val user = userDao.findByPhoneNumber(phoneNumber) ?: return
        // Returns early when the id is already the one given, so the delete and insert below run
        // only for a real change.
        if (user.id == id) return
        // The old row is deleted first so that re-inserting under the new id leaves one row for
        // this phone number. The copy carries every other field across, and insertWithTimestamps
        // stamps its times again.
        userDao.deleteByPhoneAndId(phoneNumber, user.id)
        userDao.insertWithTimestamps(user.copy(id = id))
    }

    fun getAllUsers(): Flow<List<User>?> = userDao.observeAll()
}

/*
 * Checks that the Room database keeps users and the welcome flag on disk, and that the user DAO's
 * queries behave. open() builds a second ApplicationDatabase on the same file name as the app's
 * module, so data written through the Koin instance and then closed is visible after reopening.
 * All work runs inside runBlocking on Dispatchers.IO because Room rejects queries on the main
 * thread by default.
 */
package net.calraria.data.db

import androidx.room.Room
import app.covers.viewmodel.WelcomeCoroutine
import app.covers.viewmodel.WelcomeViewModel
import di.AppModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.calraria.data.db.entity.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ApplicationDatabaseTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Uses AppModules.DATABASE_NAME, so it opens the app's own file instead of an in-memory or
     * separate database.
     */
    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ApplicationDatabase::class.java, AppModules.DATABASE_NAME).build()

    @Test
    fun keepsUserAndWelcomeFlagAcrossReopen() = runBlocking(Dispatchers.IO) {
        // the app's own database, from Koin, and the welcome button's job
        val db = GlobalContext.get().get<ApplicationDatabase>()
        // Built directly over the DAO, without its screen, so the test can call its methods
        // itself.
        val welcome = WelcomeViewModel(db.appSetupDao())
        assertFalse(welcome.isWelcomeSeen())
        // Invoked with this runBlocking scope. The flag it writes must be on disk by the time of
        // the reopen below.
        WelcomeCoroutine(welcome, true, null).invoke(this)
        db.userDao().insertWithTimestamps(User(id = 7, phoneNumber = "254700000001", fullname = "Ada Lovelace", signedIn = true))
        // Closing the Koin instance releases the file before the second builder opens it.
        db.close()

        val reopened = open()
        assertTrue(WelcomeViewModel(reopened.appSetupDao()).isWelcomeSeen())
        // The phone number is the lookup key, and the !! fails the test if the row was lost.
        val user = reopened.userDao().findByPhoneNumber("254700000001")!!
        assertEquals("Ada Lovelace", user.fullname)
        // insertWithTimestamps sets signedInAt, so any positive value shows the timestamp was
        // stored.
        assertTrue(user.signedInAt!! > 0)
        // first() takes the signed-in row currently emitted and stops collecting.
        assertEquals(user, reopened.userDao().observeSignedIn().first())
        reopened.close()
    }

    @Test
    fun userRowsUpdateSignOutAndDelete() = runBlocking(Dispatchers.IO) {
        val db = open()
        val dao = db.userDao()
        dao.insertWithTimestamps(User(id = 1, phoneNumber = "254700000002", signedIn = true))
        // update writes the changed copy over the row with the same key.
        dao.update(dao.findByPhoneNumber("254700000002")!!.copy(fullname = "Grace Hopper"))
        assertEquals("Grace Hopper", dao.observeByPhoneNumber("254700000002").first()!!.fullname)
        // setSignedIn(false) names no user; afterwards no row is signed in, so the observed value
        // is null.
        dao.setSignedIn(false)
        assertNull(dao.observeSignedIn().first())
        // Both phone and id must match: id 2 with this phone deletes nothing, so one row is left.
        dao.deleteByPhoneAndId("254700000002", 2)
        assertEquals(1, dao.observeAll().first().size)
        dao.deleteByPhoneAndId("254700000002", 1)
        assertTrue(dao.observeAll().first().isEmpty())
        db.close()
    }
}

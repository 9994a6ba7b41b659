/*
 * Stores and reads the welcome flag through the app-setup DAO, tagging each row with the app's
 * version name.
 */
package app.covers.viewmodel

import androidx.lifecycle.ViewModel
import dao.AppSetupDao
import net.calraria.BuildConfig
import net.calraria.data.db.entity.AppSetup

/** The first-run welcome's state, kept in the `appSetUp` table. */
class WelcomeViewModel(private val appSetupDao: AppSetupDao) : ViewModel() {
    fun setWelcomeSeen(seen: Boolean) = appSetupDao.insert(AppSetup(seen, BuildConfig.VERSION_NAME))

    /**
     * With no row yet, the welcome counts as unseen.
     */
    fun isWelcomeSeen(): Boolean = appSetupDao.latest()?.set ?: false
}

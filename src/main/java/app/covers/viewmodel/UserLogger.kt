/*
 * Logs each user of every emitted list as its index plus the user serialised to JSON by Gson, only
 * in debug builds; a null list logs nothing.
 */
package app.covers.viewmodel

import com.google.gson.Gson
import net.calraria.data.db.entity.User
import kotlinx.coroutines.flow.FlowCollector
import logging.logger
import net.calraria.BuildConfig

object UserLogger : FlowCollector<List<User>?> {
    override suspend fun emit(value: List<User>?) {
        val formatter = Gson()
        value?.forEachIndexed { index, user ->
            val message = "$index USER ****************: ${formatter.toJson(user)}"
            if (BuildConfig.BUILD_TYPE == "debug") logger.log("app_mobi $message")
        }
    }
}

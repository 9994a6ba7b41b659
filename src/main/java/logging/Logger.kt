/*
 * Routes every logging call to Android's debug log under the tag Logger. log, d and debug make the
 * same call, and Logger.logger and the top-level logger both return this same object.
 */
package logging

import android.util.Log

/**
 * The app's logger. Callers check for a debug build before they log.
 */
object Logger {
    /** The same logger, as Java callers reach it (`Logger.logger.log(...)`). */
    @JvmField
    val logger: Logger = this

    @JvmStatic
    fun log(message: String) {
        Log.d("Logger", message)
    }

    /** The same as [log], under the name some callers use. */
    @JvmStatic
    fun d(message: String) = log(message)

    /** The same as [log], under the name some callers use. */
    fun debug(message: String) = log(message)
}

/** The same logger, as Kotlin callers import it (`import logging.logger`). */
val logger: Logger
    get() = Logger

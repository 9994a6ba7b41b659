/*
 * Runs one inactivity countdown shared by every caller, because both the instance and the timer
 * field live in the companion. Each start() cancels the pending countdown before scheduling a new
 * one, so doLogout() fires only after ten minutes with no further start().
 */
package common

import android.content.Context
import android.os.Handler
import java.util.Timer
import java.util.TimerTask

/**
 * Inactivity timer of the signed-in session. Each start() replaces the running timer; when one runs
 * out without being restarted, the listener's doLogout() is called on the main thread.
 */
class SessionTimer private constructor() {

    interface Listener {
        fun doLogout()
    }

    fun start(context: Context, listener: Listener) {
        val mainHandler = Handler(context.mainLooper)
        // The lock makes cancel-and-replace a single step, so two concurrent start() calls can't
        // leave two live timers.
        synchronized(this) {
            timer?.cancel()
            timer = Timer(true).apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        mainHandler.post { listener.doLogout() }
                    }
                }, TIMEOUT_MILLIS)
            }
        }
    }

    companion object {
        // Same 10 minutes after which DashboardActivity logs out a user on the logon-age check
        private const val TIMEOUT_MILLIS = 10 * 60 * 1000L

        @JvmField
        val instance = SessionTimer()

        @JvmField
        var timer: Timer? = null
    }
}

package net.calraria

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import keystore.AndroidKeyStoreStandIn
import org.robolectric.Shadows.shadowOf

/** What the tests do as the app's host: the stand-in backend and keystore, the main looper, the screen's texts. */
object TestHost {
    const val PORT = 8089

    /** The stand-in backend on BuildConfig.BASE_URL's port, with its data file loaded afresh. */
    fun freshBackend(): BackendServer {
        BackendServer.start(PORT).stop()
        AndroidKeyStoreStandIn.install()
        return BackendServer.start(PORT)
    }

    /** Runs the main looper until [done] holds (work on IO threads posts back to it), or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** The texts of the visible views on the activity's screen, in layout order. */
    fun screenTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }
}

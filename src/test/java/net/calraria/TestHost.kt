package net.calraria

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import data.user.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.calraria.data.db.entity.User
import org.koin.core.context.GlobalContext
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

    /**
     * The local user that a sign-in leaves behind (the backend's member Jane Kamau by default), for tests
     * that start on the dashboard.
     */
    fun signedInUser(
        phone: String = "254712345678", id: Long = 1001, name: String = "Jane Wanjiku Kamau", memberNo: String = "CAL-000101"
    ): User = User(id = id, memberNo = memberNo, phoneNumber = phone, fullname = name, verificationStatus = 1,
        registrationStatus = 1, signedIn = true, reAuthenticate = false, deviceAuthEnabled = false).also { user ->
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<UserDao>().insertWithTimestamps(user) }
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

    /** The texts of the TextViews under [v], visible or not, in layout order. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows a [list] lays out in a tall window. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The first row of [list] with a text equal to [text], once it is shown. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        waitUntil { found = rows(list).firstOrNull { texts(it).contains(text) }; found != null }
        return found!!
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

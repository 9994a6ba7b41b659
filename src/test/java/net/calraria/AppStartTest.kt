package net.calraria

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.calraria.app.AppMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start of the app (README's start command runs this class): AppMain as the Application, the
 * manifest's launcher activity, and what its screen shows, printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherShowsTheWelcomeScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppMain)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = screenTexts(activity)
        println("== ${activity.javaClass.simpleName} shows:\n" + texts.joinToString("\n"))
        assertTrue(texts.containsAll(listOf("Welcome to Calraria", "Your covers, benefits and cards, in one place.", "Get Started")))
    }

    companion object {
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
}

/*
 * Checks the first screens the app shows when it is launched the way a launcher would launch it.
 * The launch intent comes from the package manager, so the test follows whichever activity the
 * manifest marks as launcher. Robolectric takes that activity through create, start and resume
 * before the main looper is idled. The second test taps Get Started on the welcome screen and
 * checks three things: the onboarding activity starts, the welcome activity finishes, and the
 * welcome flag is saved.
 */
package net.calraria

import android.app.Activity
import android.os.Looper
import net.calraria.app.AppMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import dao.AppSetupDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.calraria.ui.view.onboarding.OnboardingActivity
import net.calraria.ui.view.welcome.WelcomeActivity
import org.koin.core.context.GlobalContext
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start of the app (README's start command runs this class): the stand-in backend from stubs/, AppMain
 * as the Application, the manifest's launcher activity, and what its screen shows, printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherShowsTheWelcomeScreen() {
        TestHost.freshBackend()
        val app = RuntimeEnvironment.getApplication()
        // Confirms that Robolectric built the manifest's Application class, AppMain, instead of a
        // default one.
        assertTrue(app is AppMain)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class is loaded by name and cast unchecked because the launcher activity is known
        // only at runtime. setup() takes it to the resumed state.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        // Idling runs the work the activity posted during start-up, so its screen is complete
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()

        val texts = TestHost.screenTexts(activity)
        // Printed so that a run shows the launcher screen's content even when the assertion
        // passes.
        println("== ${activity.javaClass.simpleName} shows:\n" + texts.joinToString("\n"))
        // containsAll ignores both order and any extra texts on the screen.
        assertTrue(texts.containsAll(listOf("Welcome to Calraria", "Your covers, benefits and cards, in one place.", "Get Started")))
    }

    @Test
    fun getStartedMarksTheWelcomeSeenAndOpensOnboarding() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is the intent started by the click, compared here by class name.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // The flag is written off the main thread, so the DAO is polled on IO until its latest row
        // has set true. A null latest() also keeps the wait going.
        TestHost.waitUntil { runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppSetupDao>().latest()?.set == true } }
    }
}

/*
 * Shows the welcome layout and wires its button to ClickDispatcher2, then asks WelcomeViewModel on
 * an IO thread whether the welcome was already seen. If it was, the activity opens onboarding and
 * closes itself; otherwise it stays until the button is tapped.
 */
package net.calraria.ui.view.welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.covers.viewmodel.WelcomeViewModel
import app.ui.listeners.ClickDispatcher2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.calraria.R
import net.calraria.ui.view.onboarding.OnboardingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first-run screen; its button's handler is the welcome case of ClickDispatcher2 (marks the welcome as
 * seen, opens onboarding). Once seen, the app goes straight to onboarding.
 */
class WelcomeActivity : AppCompatActivity() {
    @JvmField
    val viewModel: Lazy<WelcomeViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // The button is wired before the seen-check ends, so a tap made while the check runs still
        // reaches the dispatcher.
        findViewById<View>(R.id.btnGetStarted).setOnClickListener(ClickDispatcher2(this, WELCOME))
        // lifecycleScope cancels the check if the activity is destroyed first, so no redirect
        // starts from a dead screen.
        lifecycleScope.launch {
            if (withContext(Dispatchers.IO) { viewModel.value.isWelcomeSeen() }) {
                startActivity(Intent(this@WelcomeActivity, OnboardingActivity::class.java))
                // Finishing removes the welcome screen from the back stack, so Back from
                // onboarding does not return here.
                finish()
            }
        }
    }

    companion object {
        /** ClickDispatcher2's welcome case. */
        const val WELCOME = 3
    }
}

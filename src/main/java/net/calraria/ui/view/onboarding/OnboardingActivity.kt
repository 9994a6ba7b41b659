/*
 * Sets the onboarding layout after the superclass setup; moving between screens happens in the
 * layout's navigation host, so the activity itself only holds the shared view model.
 */
package net.calraria.ui.view.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.covers.viewmodel.LoginViewModel
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the onboarding graph (sign in, sign up, PIN reset) in the layout's NavHostFragment
 * (R.id.nav_host_fragment, graph onboarding_nav_graph). The LoginViewModel is scoped to this
 * activity, so every onboarding fragment shares it through sharedViewModel().
 */
class OnboardingActivity : AppCompatActivity() {

    /**
     * Koin creates it on first access and keeps it across configuration changes, so onboarding
     * state survives a rotation.
     */
    val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
    }
}

package net.calraria.ui.view.welcome

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.covers.viewmodel.WelcomeViewModel
import net.calraria.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The first-run screen; its button's handler is the welcome case of the click hubs. */
class WelcomeActivity : AppCompatActivity() {
    @JvmField
    val viewModel: Lazy<WelcomeViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

package app.ui.listeners

import app.common.DialogHelper
import net.calraria.data.db.entity.User
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.R
import net.calraria.ui.view.dashboard.AuthenticateFragment

class GreetingCollector<T>(private val fragment: AuthenticateFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The user is stored on the fragment first, because the greeting reads the first name
            // back from it.
            val user = value as User?
            if (user != null) fragment.user = user
            fragment.binding.messageLabel.text = String.format(fragment.getString(R.string.hi_salutation), DialogHelper.INSTANCE.capitalize(user?.fullname))
        }
    }

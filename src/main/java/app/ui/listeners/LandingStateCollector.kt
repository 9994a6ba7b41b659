/*
 * Renders each user from the login stream on the landing screen. It shows the user, then sets a
 * greeting picked from the current hour followed by the formatted full name. A null user changes
 * nothing.
 */
package app.ui.listeners

import net.calraria.data.db.entity.User
import net.calraria.R
import net.calraria.ui.view.dashboard.LandingFragment
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import app.adapter.FormatUtils

class LandingStateCollector(
    private val fragment: LandingFragment
) : FlowCollector<User?> {
    override suspend fun emit(user: User?) {
        if (user != null) {
            fragment.showUser(user)

            // update user text
            fragment.binding.titleText.text = String.format(

                fragment.getString(R.string.hourly_greetings)
                , when(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                    in 12..16 -> "Afternoon"
                    in 17..20 -> "Evening"
                    in 21..23 -> "Night"
                    else -> "Morning"
                } +

                    " " + FormatUtils.formatName(user.fullname))

        }
    }
}

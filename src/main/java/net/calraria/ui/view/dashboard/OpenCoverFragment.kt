package net.calraria.ui.view.dashboard

import app.session.BaseFragment

/**
 * Destination whose button (ViewClickHandler kind 3) goes on to the see-a-doctor screen.
 */
class OpenCoverFragment : BaseFragment() {

    companion object {
        const val NO_VALUE = 0
    }
}

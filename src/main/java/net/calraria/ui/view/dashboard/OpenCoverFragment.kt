/*
 * Inflates the open-cover layout and routes its see-a-doctor button through ViewClickHandler. The
 * view is inflated unattached and returned for the fragment manager to attach.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.session.BaseFragment
import app.ui.listeners.ViewClickHandler
import net.calraria.R

/**
 * Destination whose button (ViewClickHandler kind 3) goes on to the see-a-doctor screen.
 */
class OpenCoverFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_open_cover, container, false).also {
            // The listener is set on every view creation, because each inflation gives a fresh
            // button.
            it.findViewById<View>(R.id.btnSeeADoctor).setOnClickListener(ViewClickHandler(this, 3))
        }
}

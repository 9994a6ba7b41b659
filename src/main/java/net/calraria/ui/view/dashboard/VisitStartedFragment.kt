/*
 * Inflates the visit-started layout and returns its ScrollView root only after confirming that
 * four child views exist. No references to those children are kept; the checks only turn a missing
 * view into an exception that names its resource.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import net.calraria.R

class VisitStartedFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_visit_started, container, false)
        // Every required child must be present before the root is handed out
        var id = R.id.ivPersonAvatar
        // The nested checks stop at the first absent child with id still holding its resource; for
        // example, if tvAge is missing, id equals R.id.tvAge when the throw below is reached.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.tvAge
            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                id = R.id.tvPersonName
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = R.id.tvVisitStarted
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ScrollView.
                        return view as ScrollView
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

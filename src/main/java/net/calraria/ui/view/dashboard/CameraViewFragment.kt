/*
 * Inflates fragment_camera_view once and assembles a CameraViewBinding from the root LinearLayout,
 * the capture button and the camera_preview frame. Later view creations return the same root, and
 * onViewCreated adds no wiring.
 */
package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.session.BaseFragment
import camera.CameraViewBinding
import net.calraria.R

class CameraViewFragment : BaseFragment() {

    private lateinit var binding: CameraViewBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created once and reused on later view creations.
        if (!::binding.isInitialized) {
            // The binding is built only if the lookups for both btnCapture and camera_preview
            // succeed. If either ID is missing, missingView throws before binding is assigned, so
            // a later call inflates again.
            val view = inflater.inflate(R.layout.fragment_camera_view, container, false)
            val btnCapture = ViewBindings.findChildViewById<Button>(view, R.id.btnCapture)
                ?: throw missingView(view, R.id.btnCapture)
            val cameraPreview = ViewBindings.findChildViewById<FrameLayout>(view, R.id.camera_preview)
                ?: throw missingView(view, R.id.camera_preview)
            // The layout root must be a LinearLayout for this cast to succeed.
            binding = CameraViewBinding(view as LinearLayout, btnCapture, cameraPreview)
        }
        return binding.root
    }

    // Fails like a generated view binding when a required child view is absent.
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
       
    }

}

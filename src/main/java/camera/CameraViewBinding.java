/*
 * Keeps the root, capture button and preview container of the camera screen together. It does no
 * lookup or inflation of its own, so whoever constructs it must pass views from the same inflated
 * layout.
 */
package camera;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * View holder for fragment_camera_view; built by CameraViewFragment from its own lookups.
 */
public final class CameraViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button btnCapture;
    @NonNull
    public final FrameLayout cameraPreview;

    public CameraViewBinding(
            @NonNull LinearLayout root,
            @NonNull Button btnCapture,
            @NonNull FrameLayout cameraPreview) {
        this.root = root;
        this.btnCapture = btnCapture;
        this.cameraPreview = cameraPreview;
    }
}

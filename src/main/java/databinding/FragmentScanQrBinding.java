/*
 * Inflates the QR screen's layout or wraps one that already exists, then finds the single required
 * ImageView by id and keeps it beside the LinearLayout root. When the view is absent it fails at
 * once, naming the resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import net.calraria.R;

/**
 * View binding for fragment_scan_qr: the visit QR code image.
 */
public final class FragmentScanQrBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView qrImage;

    public FragmentScanQrBinding(@NonNull LinearLayout root, @NonNull ImageView qrImage) {
        this.root = root;
        this.qrImage = qrImage;
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent but unattached, then added by hand, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanQrBinding bind(@NonNull View rootView) {
        int id = R.id.ivQrCode;
        ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
        if (qrImage == null) {
            // getResourceName gives the full id name, so the failure says exactly which view is
            // missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new FragmentScanQrBinding((LinearLayout) rootView, qrImage);
    }
}

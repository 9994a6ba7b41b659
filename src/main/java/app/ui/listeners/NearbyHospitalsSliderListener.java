/*
 * Forwards every slider value, whether moved by the user or set in code, as the new search radius
 * in the fragment's view model.
 */
package app.ui.listeners;

import com.google.android.material.slider.Slider;

import net.calraria.ui.view.dashboard.NearbyHospitalsFragment;

public final class NearbyHospitalsSliderListener implements Slider.OnChangeListener {
    public final NearbyHospitalsFragment fragment;

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        fragment.getViewModel().updateRadius(value);
    }

    public NearbyHospitalsSliderListener(NearbyHospitalsFragment fragment) {
        this.fragment = fragment;
    }
}

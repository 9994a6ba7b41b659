/*
 * Shows a visit QR code that depends both on a beneficiary or cover chosen in the activity-shared
 * CoverViewModel and on the device's position. Permissions are asked for once the view exists.
 * Location updates run only while the fragment is resumed: they start in onResume or in the
 * permission result and stop in onPause, and locationUpdatesActive prevents a second registration.
 */
package net.calraria.ui.view.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.covers.viewmodel.CoverViewModel
import app.session.BaseFragment
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.ScanQrLocationCallback
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import databinding.FragmentScanQrBinding
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import net.calraria.data.api.dto.v2.CoverData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The visit QR code screen (see a doctor, or a dependant's cover from my cards). ScanQrLocationCallback fills latitude/longitude from a location fix
 * and draws the code into binding.qrImage; the beneficiary (DashboardObserver kind 3) is preferred
 * over the first selected cover (FragmentObserver2 kind 4).
 */
class ScanQRCodeFragment : BaseFragment() {

    @JvmField
    var beneficiary: BeneficiariesResponseItem? = null

    @JvmField
    var coverData: CoverData? = null

    /**
     * Stays 0.0 until the location callback writes a fix.
     */
    @JvmField
    var latitude: Double = 0.0

    @JvmField
    var longitude: Double = 0.0

    lateinit var binding: FragmentScanQrBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated unattached because the fragment manager attaches the returned root.
        binding = FragmentScanQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Scoped to the activity, so selections made on earlier screens are visible here.
     */
    private val coverViewModel: CoverViewModel by sharedViewModel()

    /** Draws the code from the first fix of each location result. */
    val locationCallback = ScanQrLocationCallback(this)
    /**
     * Null until onViewCreated, so the ?. calls before then do nothing.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationUpdatesActive = false

    /** Fixes every second at high accuracy, the first one waiting for an accurate location. */
    private val locationRequest = LocationRequest().apply {
        interval = 1000
        isWaitForAccurateLocation = true
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /** Updates start once both location permissions are granted. */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.all { it }) startLocationUpdates()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers follow the view's lifecycle, so they are removed when the view is destroyed
        // and added again with the next view.
        coverViewModel.selectedBeneficiary.observe(viewLifecycleOwner, DashboardObserver(this, 3))
        coverViewModel.selectedCovers.observe(viewLifecycleOwner, FragmentObserver2(this, 4))
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        if (!hasLocationPermission()) {
            // Both permissions must be granted: fine granted with coarse refused fails the
            // all-check and starts no updates. If the grant arrives before the fragment resumes,
            // startLocationUpdates returns early and onResume starts the updates instead.
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts updates after every pause once permission exists.
        if (hasLocationPermission()) startLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        // Removes updates only when they are registered, and clearing the flag lets the next
        // onResume register again.
        if (locationUpdatesActive) locationClient?.removeLocationUpdates(locationCallback)
        locationUpdatesActive = false
    }

    private fun hasLocationPermission() = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

    /** Fixes are delivered on the main looper, so the callback may draw into the view. */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Returns early if updates are already registered or the fragment is not resumed, so a
        // permission result that arrives while paused can't leave updates running.
        if (locationUpdatesActive || !isResumed) return
        locationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        locationUpdatesActive = true
    }
}

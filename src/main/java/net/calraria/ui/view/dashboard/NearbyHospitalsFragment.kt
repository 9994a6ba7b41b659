/*
 * Shows a map and a bottom sheet of nearby hospitals, using the shared cover view model and the
 * device's location. Once the map is ready, checkLocationSettings makes sure both location
 * permissions are granted and a location provider is on, asking for either through the two
 * activity-result launchers. It then installs a NearbyLocationCallback and starts high-accuracy
 * updates; onPause stops them and onResume restarts them while a callback exists. The view model's
 * LiveData drive the sheet: after a loaded or failed search, showHospitalList builds the list
 * adapter from nearbyProviders, picks the found or no-hospital group and replaces the map markers.
 * The view tree is inflated once and reused whenever the view is recreated.
 */
package net.calraria.ui.view.dashboard

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import net.calraria.R

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import app.adapter.NearbyHospitalsAdapter
import app.session.BaseFragment
import bindings.LoadingIndicatorBinding
import app.ui.listeners.NearbyLocationCallback
import app.ui.listeners.DashboardObserver
import app.ui.listeners.FragmentClickListener
import app.ui.listeners.FragmentObserver
import app.ui.listeners.FragmentObserver2
import app.ui.listeners.ObserverDispatcher
import app.ui.listeners.SwitchObserver
import net.calraria.data.api.dto.v2.NearbyLocationResultItem
import net.calraria.data.api.dto.v2.latLng
import ui.binding.BenefitsBinding
import app.covers.viewmodel.CoverViewModel

/**
 * Implements OnMapReadyCallback so that getMapAsync in onViewCreated hands the ready map to
 * onMapReady, which is where location checks begin.
 */
class NearbyHospitalsFragment : BaseFragment(), OnMapReadyCallback {

    /**
     * Built once in onCreateView and kept across view recreation; icdBottomSheet holds the sheet's
     * child views.
     */
    lateinit var binding: LoadingIndicatorBinding
    /**
     * Set in onViewCreated; startLocationUpdates reads it only once a callback exists, and the
     * settings check reads it, both after onViewCreated has run.
     */
    private lateinit var locationRequest: LocationRequest
    /**
     * Scoped to the hosting activity, so list, quota and flag state outlive this fragment's view.
     */
    val viewModel by sharedViewModel<CoverViewModel>()
    @JvmField
    var hospitalsAdapter: NearbyHospitalsAdapter? = null
    /**
     * Null until location is confirmed usable; startLocationUpdates and onPause do nothing while
     * it is null.
     */
    private var locationCallback: LocationCallback? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Null until onMapReady runs; while it is null, addMarker returns null and the map clear in
     * addHospital is skipped.
     */
    var map: GoogleMap? = null
    /**
     * Assigned at the end of onViewCreated, after the observers that use it are registered, so
     * those observers check isInitialized first.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val fineLocationGranted =
                permissions[android.Manifest.permission.ACCESS_FINE_LOCATION] == true
            val coarseLocationGranted =
                permissions[android.Manifest.permission.ACCESS_COARSE_LOCATION] == true

            // Both permissions are required; if only coarse location is granted, the flow ends
            // here with no updates and no new request.
            if (fineLocationGranted && coarseLocationGranted) {
                // Permissions granted, check location settings
                checkLocationSettings()
            }
        }

    /**
     * Receives the result of the system dialog that resolves a ResolvableApiException; any result
     * other than RESULT_OK, such as the user declining, leaves location updates off.
     */
    private val settingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                locationCallback = NearbyLocationCallback(this)
                startLocationUpdates()
            }
        }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.mapType = GoogleMap.MAP_TYPE_NORMAL

        map.isMyLocationEnabled = false
        map.uiSettings.isMapToolbarEnabled = true
        map.uiSettings.isCompassEnabled = true
        map.uiSettings.isMyLocationButtonEnabled = true
        map.uiSettings.isZoomControlsEnabled = true
        map.uiSettings.setAllGesturesEnabled(true)

        // Location checks start here rather than in onViewCreated, so they begin only once a map
        // is available.
        checkLocationSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onCreateView runs again on a return from the back stack; the existing binding and its
        // view tree are reused instead of being inflated anew.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(R.layout.fragment_nearby_hospitals, container, false)
            // Bindings are assembled by hand; the sheet and each required child throw
            // NullPointerException naming the resource when the layout lacks them.
            val sheet = ViewBindings.findChildViewById<LinearLayout>(view, R.id.icdBottomSheet)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.icdBottomSheet)
                )

            // Looks up a required child of the bottom sheet, failing with its resource name when missing
            fun <T : View> requireSheetView(id: Int): T =
                ViewBindings.findChildViewById<T>(sheet, id)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + sheet.resources.getResourceName(id)
                    )

            // Argument order must match the BenefitsBinding constructor; the sheet LinearLayout
            // fills the first two slots.
            val sheetBinding = BenefitsBinding(
                sheet,
                sheet,
                requireSheetView<AppCompatButton>(R.id.btnContinue),
                requireSheetView<AppCompatButton>(R.id.btnMore),
                requireSheetView<Group>(R.id.grpHide),
                requireSheetView<Group>(R.id.grpHospitalFound),
                requireSheetView<Group>(R.id.grpNoHospital),
                requireSheetView<Guideline>(R.id.guideline),
                requireSheetView<RecyclerView>(R.id.nearbyHospitalsRecyclerView),
                requireSheetView<ProgressBar>(R.id.progressBar),
                requireSheetView<Slider>(R.id.slider),
                requireSheetView<TextView>(R.id.tvFound),
                requireSheetView<TextView>(R.id.tvNearestHospitalSupport),
                requireSheetView<TextView>(R.id.tvNoHospitals),
                requireSheetView<TextView>(R.id.tvNum1),
                requireSheetView<TextView>(R.id.tvNum3),
                requireSheetView<TextView>(R.id.tvNum5),
                requireSheetView<TextView>(R.id.tvNum7),
                requireSheetView<TextView>(R.id.tvNum9),
                requireSheetView<TextView>(R.id.tvToFindMore)
            )
            // The cast requires the layout's root to be a CoordinatorLayout, which the bottom
            // sheet behavior lookup in onViewCreated also depends on.
            binding = LoadingIndicatorBinding(view as CoordinatorLayout, sheetBinding)
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Updates are removed only if a callback was installed, and the view model's
        // locationUpdatesActive flag is cleared along with them.
        locationCallback?.let {
            viewModel.locationUpdatesActive = false
            locationClient?.removeLocationUpdates(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until a callback exists, so on the first resume nothing starts until
        // checkLocationSettings installs one; after a pause, updates resume with the same
        // callback.
        startLocationUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as AppCompatActivity).supportActionBar?.hide()
        (requireActivity() as AppCompatActivity).supportActionBar?.title = getString(
            R.string.nearby_hospitals2
        )
        viewModel.providersRequested = false // each visit asks near its own fix
        // Kept in a field for onPause and startLocationUpdates.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        val settingsClient = LocationServices.getSettingsClient(requireActivity())

        locationRequest = LocationRequest()

        // Asks for a fix every 1000 ms at high accuracy, waiting for an accurate first fix; the
        // same request is used for the settings check.
        locationRequest.interval = 1000
        locationRequest.isWaitForAccurateLocation = true
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        // The non-null assertion throws unless the layout contains a SupportMapFragment with the
        // id mapView.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

        binding.icdBottomSheet.btnContinue.setOnClickListener {
            findNavController().popBackStack()
        }
        // The hospitals list (count, groups, markers), the route, the sheet's spinner, errors and "Search more"
        binding.icdBottomSheet.btnMore.setOnClickListener(FragmentClickListener(this, 3))
        viewModel.hospitalsLiveData.observe(viewLifecycleOwner, FragmentObserver2(this, 3))
        viewModel.nearbyProviders.observe(viewLifecycleOwner, DashboardObserver(this, 2))
        viewModel.routeOptions.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
        viewModel.isLoading.observe(viewLifecycleOwner, SwitchObserver(this, 1))
        viewModel.errorMessage.observe(viewLifecycleOwner, FragmentObserver(this, 1))

        // Slider values are floats; toInt truncates, so 4.7 would reach the view model as 4.
        binding.icdBottomSheet.slider?.addOnChangeListener { _, value, _ ->
            viewModel.onHospitalQuotaFilterChanged(value.toInt())
        }

        // A true hide flag hides the toggle group whatever the toggle value; otherwise true
        // selects the found group and false the no-hospital group, each with its own hint text.
        viewModel.onToggleHospitalList.observe(viewLifecycleOwner) {
            if (viewModel.hideNearbyHospitals.value == true) {
                binding.icdBottomSheet.grpHide.visibility = View.GONE
            } else {
                if (it == true) {
                    binding.icdBottomSheet.grpHide.visibility = View.VISIBLE
                    binding.icdBottomSheet.tvToFindMore.text =
                        buildString {
                            append("To find more hospitals, tap on")
                            append(" Hide ")
                        }
                    binding.icdBottomSheet.grpHospitalFound.visibility = View.VISIBLE
                    binding.icdBottomSheet.grpNoHospital.visibility = View.GONE
                } else {
                    binding.icdBottomSheet.grpHide.visibility = View.VISIBLE
                    binding.icdBottomSheet.tvToFindMore.text =
                        buildString {
                            append("To find a hospital, tap on")
                            append(" Show ")
                            append(" button.")
                        }
                    binding.icdBottomSheet.grpHospitalFound.visibility = View.GONE
                    binding.icdBottomSheet.grpNoHospital.visibility = View.VISIBLE
                }
            }
        }

        // When the flag is true, the LiveData returned by getHospitals() is observed for the
        // view's lifetime with an empty body; a null return is skipped.
        viewModel.getHospital.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.getHospitals()?.observe(viewLifecycleOwner) {
                }
            }
        }

        // A completed search hides the spinner, fills the sheet's texts using the current
        // selectedHospitalQuota, rebuilds the list and expands the sheet.
        viewModel.onNearbyHospitalsLoaded.observe(viewLifecycleOwner) {
            binding.icdBottomSheet.progressBar.visibility = View.GONE
            binding.icdBottomSheet.tvFound.text =
                buildString {
                    append("We found")
                    append(" ${viewModel.selectedHospitalQuota} hospitals ")
                    append(getString(R.string.tap_to_start_monitoring_your_your_health))
                }
            binding.icdBottomSheet.tvNearestHospitalSupport.text =
                buildString {
                    append("Nearest hospitals support ")
                    append("ICD 11")
                    append(" data")
                }
            // Passes the flag's current value back to the view model, treating an unset value as
            // false.
            viewModel.setHideNearbyHospitals(viewModel.hideNearbyHospitals.value ?: false)
            showHospitalList()
            if (::bottomSheetBehavior.isInitialized) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // A failed search shows the failure text, clears both the hide and toggle flags, rebuilds
        // the list from whatever nearbyProviders still holds and expands the sheet.
        viewModel.onNearbyHospitalsError.observe(viewLifecycleOwner) {
            binding.icdBottomSheet.progressBar.visibility = View.GONE
            binding.icdBottomSheet.tvNoHospitals.text =
                buildString {
                    append("We couldn’t find your nearest hospital. Please")
                    append(" get closer to a network ")
                    append("to start using this cover.")
                }
            binding.icdBottomSheet.grpHide.visibility = View.VISIBLE
            viewModel.setHideNearbyHospitals(false)
            viewModel.setToggleHospitalList(false)
            showHospitalList()
            if (::bottomSheetBehavior.isInitialized) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Only true is acted on; a false value leaves grpHide as the other observers last set it.
        viewModel.hideNearbyHospitals.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.icdBottomSheet.grpHide.visibility = View.GONE
            }
        }

        // The sheet must be a direct child of the CoordinatorLayout with a BottomSheetBehavior
        // set, or this method throws.
        val layoutParams = binding.icdBottomSheet.bottomSheet.layoutParams

        if (layoutParams is CoordinatorLayout.LayoutParams) {
            val behavior = layoutParams.behavior
            if (behavior is BottomSheetBehavior<*>) {
                @Suppress("UNCHECKED_CAST")
                bottomSheetBehavior = behavior as BottomSheetBehavior<LinearLayout>
            } else {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }

        // Peek height: 20% of the screen height
        val peekHeight = (resources.displayMetrics.heightPixels * 0.2).toInt()
        // On a display 2400 px tall this gives 480 px; the true argument animates the change.
        bottomSheetBehavior.setPeekHeight(peekHeight, true)
    }

    /**
     * Sets the toggle flag to false and ends with the hide flag true, then clears the map and adds
     * one hospital marker per result; a null list leaves the map cleared with no markers.
     */
    private fun addHospital(response: List<NearbyLocationResultItem>?) {
        binding.icdBottomSheet.progressBar.visibility = View.GONE
        viewModel.setToggleHospitalList(false)
        viewModel.setHideNearbyHospitals(false)
        viewModel.setHideNearbyHospitals(true)
        map?.clear() // the list's markers replace the earlier ones
        // Add markers for hospitals
        if (response != null) {
            // If the map is ready, a hospital whose latLng is null makes addMarker throw.
            for (hospital in response) {
                addMarker(
                    hospital.latLng,
                    hospital.providerName,
                    R.drawable.ic_hospital
                )
            }
        }
    }

    /**
     * Returns the added marker, or null when the map is not ready; a null icon resource passes a
     * null icon, which leaves the default marker.
     */
    fun addMarker(latLng: LatLng?, title: String?, iconResource: Int?): Marker? {
        // Marker icons need the maps SDK that a ready map has loaded
        val map = map ?: return null
        val markerOptions = MarkerOptions().apply {
            position(
                latLng
                    ?: throw IllegalArgumentException("latlng cannot be null - a position is required.")
            )
            title(title)
            icon(iconResource?.let {
                BitmapDescriptorFactory.fromBitmap(bitmapFromVector(
                    requireActivity(), it
                )!!)
            })
        }

        return map.addMarker(markerOptions)
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap; a 24 x 24 dp vector on
     * a 3x density screen gives a 72 x 72 px bitmap, and a missing drawable throws at the
     * assertion.
     */
    private fun bitmapFromVector(context: Context, vectorResId: Int): Bitmap? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        vectorDrawable!!.setBounds(
            0, 0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    /**
     * Both coroutines run on the main thread, and the inner launch is queued after the outer body,
     * so the adapter is built and the spinner shown before the groups, markers and adapter are
     * applied.
     */
    private fun showHospitalList() {
        try {
            MainScope().launch {
                val hospitals = viewModel.nearbyProviders.value
                binding.icdBottomSheet.progressBar.visibility = View.VISIBLE

                hospitalsAdapter = hospitals?.let {
                    NearbyHospitalsAdapter(
                        it, this@NearbyHospitalsFragment
                    )
                }

                MainScope().launch {
                    // Only an empty list selects the no-hospital group; a null value does not
                    // count as empty, so with no data yet the found group shows and no adapter is
                    // set.
                    if (viewModel.nearbyProviders.value?.isEmpty() == true) {
                        binding.icdBottomSheet.grpNoHospital.visibility = View.VISIBLE
                        binding.icdBottomSheet.grpHospitalFound.visibility = View.GONE
                    } else {
                        binding.icdBottomSheet.grpNoHospital.visibility = View.GONE
                        binding.icdBottomSheet.grpHospitalFound.visibility = View.VISIBLE
                    }

                    // addHospital hides the spinner and redraws the markers from the current
                    // nearbyProviders value.
                    addHospital(viewModel.nearbyProviders.value)

                    binding.icdBottomSheet.progressBar.visibility = View.GONE

                    // A new LinearLayoutManager is attached on every call, together with the
                    // adapter built above.
                    binding.icdBottomSheet.nearbyHospitalsRecyclerView.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        adapter = hospitalsAdapter
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Runs when the map is ready and again after permissions are granted: with both permissions
     * and GPS or network on, it installs a callback and starts updates; otherwise it asks for
     * whatever is missing.
     */
    private fun checkLocationSettings() {

        val locationPermissionGranted = ContextCompat.checkSelfPermission(
            requireActivity(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseLocationPermissionGranted = ContextCompat.checkSelfPermission(
            requireActivity(),
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!locationPermissionGranted || !coarseLocationPermissionGranted) {
            // Request permissions
            permissionLauncher.launch(
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            // Check if GPS or network location is enabled
            val locationManager =
                requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Either provider is enough; the settings client is consulted only when both are off.
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            if (isGpsEnabled || isNetworkEnabled) {
                // Location is turned on, get location

                locationCallback = NearbyLocationCallback(this)
                startLocationUpdates()

            } else {
                // Location is not turned on, prompt the user
                activity?.let {
                    val locationSettingsRequest =
                        LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                            .build()

                    // On success the settings check has passed and updates start; a resolvable
                    // failure opens the system dialog through settingsLauncher, and other failures
                    // are not acted on.
                    val task = LocationServices.getSettingsClient(it)
                        .checkLocationSettings(locationSettingsRequest)

                    task.addOnSuccessListener {
                        locationCallback = NearbyLocationCallback(this@NearbyHospitalsFragment)
                        startLocationUpdates()
                    }
                    task.addOnFailureListener { e: Exception ->
                        if (e is ResolvableApiException) {
                            settingsLauncher.launch(IntentSenderRequest.Builder(e.resolution).build())
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a callback is set; updates arrive on the main looper, so the callback
     * runs on the UI thread.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        locationCallback?.let {
            locationClient?.requestLocationUpdates(
                locationRequest,
                it,
                Looper.getMainLooper()
            )
        }
    }

    /** After the location settings are confirmed: a new callback and location updates. */
    fun loadLocation() {
        locationCallback = NearbyLocationCallback(this)
        startLocationUpdates()
    }
}

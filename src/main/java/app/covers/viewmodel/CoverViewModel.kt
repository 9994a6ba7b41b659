/*
 * Shared state for one activity's cover screens, held as LiveData plus a few plain fields that
 * fragments and map callbacks read and write. Several properties are second names for the same
 * holder (balancesLoaded and reloadNeeded, transactionLiveData and selectedVisit, beneficiaries
 * and familyList, onNearbyHospitalsError and errorMessage), so a write through one is seen by
 * observers of the other. Nearby providers flow from nearbyProviders through a radius filter into
 * hospitalsLiveData, and selectedHospitalQuota counts the result. loadCovers and getBeneficiaries
 * fill the covers and family holders.
 */
package app.covers.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.Result
import app.covers.CoversRepository
import app.covers.familyList
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import net.calraria.data.api.dto.v2.BenefitData
import net.calraria.data.api.dto.v2.CoverData
import net.calraria.data.api.dto.v2.LinkResponse
import net.calraria.data.api.dto.v2.NearbyLocationResultItem
import net.calraria.data.api.dto.v2.VisitTransactionData

/**
 * The dashboard's covers state, shared by the cover screens of one activity: the selected cover,
 * benefits and balances, family and linked numbers, visits, and the nearby-hospitals map.
 * Its loaders are the extension functions getBalancesMobileApp, getFamilyList,
 * getNearbyProviders and getDirections.
 */
class CoverViewModel(val repository: CoversRepository, val context: Context) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()

    /** The cover chosen on the cards screen (a one-element list). */
    val selectedCovers = MutableLiveData<ArrayList<CoverData>>()
    /** Set when a new cover is chosen: the balances must be loaded again. */
    val reloadNeeded = MutableLiveData<Boolean>()
    val items = MutableLiveData<List<Any>>()
    @JvmField val uiState = MutableLiveData<Result<*>>()
    /**
     * Starts as Empty rather than null, so observers see a defined state before loadCovers posts.
     */
    @JvmField val covers = MutableLiveData<Result<List<CoverData>>>(Result.Empty())
    /**
     * Also starts as Empty. loadCovers posts here only on success, so after a failure it keeps its
     * previous value.
     */
    @JvmField val linkedCovers = MutableLiveData<Result<List<CoverData>>>(Result.Empty())

    val balances = MutableLiveData<List<BenefitData>>()
    /** reloadNeeded under the name the balances loader clears it by. */
    val balancesLoaded: MutableLiveData<Boolean> get() = reloadNeeded
    val selectedBenefit = MutableLiveData<BenefitData>()
    val selectedVisit = MutableLiveData<VisitTransactionData>()
    /**
     * The same instance as selectedVisit, not a copy, so a write to either is seen by observers of
     * both.
     */
    @JvmField val transactionLiveData: MutableLiveData<VisitTransactionData> = selectedVisit

    val familyList = MutableLiveData<Result<Any>>()
    val isFamilyLoading = MutableLiveData<Boolean>()
    val selectedBeneficiary = MutableLiveData<BeneficiariesResponseItem?>()
    /** Cleared by the dependants screen before each family load. */
    val familyRequest = MutableLiveData<Any?>()
    /** Observed by the see-a-doctor screen to stop its spinner. */
    val beneficiaries: MutableLiveData<Result<Any>> get() = familyList
    /** The phone numbers linked to the selected beneficiary's card. */
    val linkResponses = MutableLiveData<List<LinkResponse>>()

    /**
     * The unfiltered provider list. hospitalsLiveData is derived from it by distance.
     */
    val nearbyProviders = MutableLiveData<List<NearbyLocationResultItem>>()
    /** Set once a nearby-providers request has finished (success or error). */
    var nearbyLoaded = false
    /** Set when the location callback starts the nearby-providers request, so later fixes of the same visit don't ask again. */
    @JvmField var providersRequested = false
    val routeOptions = MutableLiveData<PolylineOptions>()
    /**
     * Both start at 0.0 and hold the last fix a caller assigned.
     */
    @JvmField var latitude = 0.0
    @JvmField var longitude = 0.0
    /** The search radius (km): the slider's choice, 100 after "Search more", 200 (all) after each new result. */
    var radius = 100f
    /** The providers within [radius] of the device, nearest first: the sheet's list, its count and the markers. */
    val hospitalsLiveData = MediatorLiveData<List<NearbyLocationResultItem>>().apply {
        // Filters on each emission using the radius at that moment, and a null list gives null.
        // For example, with radius 100, providers at 12.5 km and 140 km leave only the 12.5 km
        // one. A radius change alone does not re-run this, which is why updateRadius filters by
        // hand.
        addSource(nearbyProviders) { value = it?.filter { hospital -> hospital.distanceInKm <= radius } }
    }
    var myLocationMarker: Marker? = null
    @JvmField var providerMarker: Marker? = null
    var selectedMarker: Marker? = null
    @JvmField val markers: MutableList<Marker> = ArrayList()
    var routePolyline: Polyline? = null
    @JvmField var selectedHospital: NearbyLocationResultItem? = null
    /** The selected hospital, under the name the route observer reads. */
    fun getLocation() = selectedHospital
    /** The nearby-hospitals sheet: list hidden, list toggled open, location updates running. */
    val hideNearbyHospitals = MutableLiveData<Boolean>()
    val onToggleHospitalList = MutableLiveData<Boolean>()
    var locationUpdatesActive = false
    val getHospital = MutableLiveData<Boolean>()
    /**
     * The fragment's own "loaded" path: nothing posts it (the list is shown by FragmentObserver2 case 3,
     * whose groups this path's list toggle would hide again). Errors go to [errorMessage].
     */
    val onNearbyHospitalsLoaded = MutableLiveData<List<NearbyLocationResultItem>>()
    /**
     * A read-only view of errorMessage, so nearby-hospital errors and all other errors arrive on
     * one stream.
     */
    val onNearbyHospitalsError: LiveData<String> get() = errorMessage
    /** How many hospitals the sheet lists. */
    val selectedHospitalQuota: Int get() = hospitalsLiveData.value?.size ?: 0

    /**
     * Uses setValue, so this must be called on the main thread. Active observers receive the value
     * synchronously before it returns.
     */
    fun selectBenefit(benefit: BenefitData) {
        selectedBenefit.value = benefit
    }

    fun setHideNearbyHospitals(hide: Boolean) {
        hideNearbyHospitals.value = hide
    }

    fun setToggleHospitalList(open: Boolean) {
        onToggleHospitalList.value = open
    }

    /** The search radius (km) chosen on the nearby-hospitals slider: the listed hospitals are filtered again. */
    fun updateRadius(value: Float) {
        // Stored first, so the mediator's source lambda also applies the new radius to later
        // provider emissions.
        radius = value
        // Filters the current providers again at once. If none have loaded yet, only the stored
        // radius changes. For example, 200 with providers at 150 km and 250 km lists just the 150
        // km one.
        nearbyProviders.value?.let { hospitalsLiveData.value = it.filter { hospital -> hospital.distanceInKm <= radius } }
    }

    /**
     * The quota is taken as a whole number of kilometres.
     */
    fun onHospitalQuotaFilterChanged(quota: Int) = updateRadius(quota.toFloat())

    /**
     * Exposes the unfiltered source as read-only LiveData, unlike hospitalsLiveData.
     */
    fun getHospitals(): LiveData<List<NearbyLocationResultItem>>? = nearbyProviders

    /** The family on the cover of a beneficiary: Loading, then Success(list) or Error. */
    @Suppress("UNCHECKED_CAST")
    fun getBeneficiaries(beneficiaryId: Long): Flow<Result<List<BeneficiariesResponseItem>>> =
        flow { familyList(repository.api, beneficiaryId) }.flowOn(Dispatchers.IO) as Flow<Result<List<BeneficiariesResponseItem>>>
}

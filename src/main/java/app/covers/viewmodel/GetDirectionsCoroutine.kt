/*
 * Requests directions between two places, takes the first leg of the first route, decodes its
 * steps' encoded polylines into map points and posts a styled PolylineOptions to routeOptions.
 * Loading and error results drive isLoading and errorMessage. decodePolyline does the decoding for
 * any leg, and GetDirectionsCoroutine wraps the request as a coroutine body.
 */
package app.covers.viewmodel

import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import app.common.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.calraria.R
import net.calraria.data.api.dto.v2.Legs
import kotlin.coroutines.Continuation
import app.covers.DirectionsFetcher

suspend fun CoverViewModel.getDirections(origin: String, destination: String, apiKey: String) {
    flow(DirectionsFetcher(repository, origin, destination, apiKey, null))
        .flowOn(Dispatchers.IO)
        .collectLatest { resource ->
            when (resource) {
                is Result.Loading -> {
                    isLoading.postValue(true)
                }
                is Result.Success -> {
                    // Loading is cleared before the route is checked, so a success with no route
                    // or leg ends with no new routeOptions value.
                    isLoading.postValue(false)

                    val list = mutableListOf<ArrayList<LatLng>>()

                    resource.data?.routes?.getOrNull(0)?.legs?.getOrNull(0)?.let { leg ->
                        list.add(decodePolyline(leg))

                        val options = PolylineOptions()
                        // list holds exactly one decoded leg here, so this loop runs once.
                        list.forEach { points ->
                            options.addAll(points)
                            options.width(10F).color(ContextCompat.getColor(context,
                                    R.color.lct_blue)).geodesic(true)
                        }
                        routeOptions.postValue(options)
                    }

                }
                is Result.Error -> {
                    isLoading.postValue(false)
                    errorMessage.postValue(resource.message)
                }
            }
        }
}

// Decodes the encoded polyline of every step of the leg, in order, into one list of points
fun decodePolyline(leg: Legs): ArrayList<LatLng> {

    val listOfEdges = ArrayList<LatLng>()
    for (k in 0 until leg.steps.size) {
        val points = leg.steps[k].polyline.points
        val decoded = ArrayList<LatLng>()
        val length = points.length
        var index = 0
        // Coordinates are running sums of deltas in units of 0.00001 degrees, restarting at zero
        // for each step's string.
        var latitude = 0
        var longitude = 0
        while (index < length) {
            var shift = 0
            var result = 0

            // Each value is read as 5-bit chunks, lowest bits first; after subtracting 63, a chunk
            // of 0x20 or more means another chunk follows.
            while (true) {
                val b = points[index++].toInt().minus(63)
                result = result or (b and 0x1f shl shift)
                shift = shift + 5
                if (b < 0x20) {
                    break
                }
            }
            // The low bit marks the sign: a single 'A' (65 - 63 = 2) adds 1, while '@' (64 - 63 =
            // 1) adds (0).inv() = -1.
            latitude += if ((result and 1 != 0)) (result shr 1).inv() else result shr 1

            shift = 0
            result = 0
            while (true) {
                val b = points[index++].toInt().minus(63)
                result = result or (b and 0x1f shl shift)
                shift = shift + 5
                if (b < 0x20) {
                    break
                }
            }
            longitude += if ((result and 1 != 0)) (result shr 1).inv() else result shr 1

            // Example: sums of 1 and -1 give LatLng(0.00001, -0.00001).
            decoded.add(LatLng(latitude / 100000.0, longitude / 100000.0))
        }
        listOfEdges.addAll(decoded)
    }
    return listOfEdges
}

/** Runs getDirections in the view model's scope (launched from Java with a trailing null continuation). */
class GetDirectionsCoroutine(
    private val viewModel: CoverViewModel,
    private val origin: String,
    private val destination: String,
    private val apiKey: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getDirections(origin, destination, apiKey)
    }
}

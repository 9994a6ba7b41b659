/*
 * Fetches providers near a coordinate on the IO dispatcher and maps each Loading, Success or Error
 * result onto isLoading, nearbyProviders and errorMessage; GetNearbyProvidersCoroutine wraps the
 * call as a coroutine body.
 */
package app.covers.viewmodel

import app.common.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.covers.NearbyProvidersCoroutine
import net.calraria.data.api.dto.v2.NearbyLocationResultItem
import kotlin.coroutines.Continuation

suspend fun CoverViewModel.getNearbyProviders(id: Long, latitude: Double, longitude: Double) {
    flow(NearbyProvidersCoroutine(repository, id, latitude, longitude, null))
        .flowOn(Dispatchers.IO)
        .collectLatest { resource ->
            when (resource) {
                is Result.Loading -> {
                    isLoading.postValue(true)
                }
                is Result.Success -> {
                    isLoading.postValue(false)
                    // The cast checks only that data is a List or null (null is posted as is);
                    // element types are erased and not checked.
                    @Suppress("UNCHECKED_CAST")
                    nearbyProviders.postValue(resource.data as List<NearbyLocationResultItem>?)
                    nearbyLoaded = true
                }
                is Result.Error -> {
                    isLoading.postValue(false)
                    errorMessage.postValue(resource.message)
                    // nearbyLoaded becomes true on error too, so it marks a finished attempt, not
                    // a successful one.
                    nearbyLoaded = true
                }
            }
        }
}

/** Runs getNearbyProviders in the view model's scope (launched from Java with a trailing null continuation). */
class GetNearbyProvidersCoroutine(
    private val viewModel: CoverViewModel,
    private val id: Long,
    private val latitude: Double,
    private val longitude: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getNearbyProviders(id, latitude, longitude)
    }
}

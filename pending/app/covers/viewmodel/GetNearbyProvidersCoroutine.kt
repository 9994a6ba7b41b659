package app.covers.viewmodel

import common.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.covers.NearbyProvidersCoroutine

suspend fun CoversViewModel.getNearbyProviders(id: Long, latitude: Double, longitude: Double) {
    flow(NearbyProvidersCoroutine(networkBoundResource, id, latitude, longitude, null))
        .flowOn(Dispatchers.IO)
        .collectLatest { resource ->
            when (resource.status) {
                Status.LOADING -> {
                    isLoading.k(true)
                }
                Status.SUCCESS -> {
                    isLoading.k(false)
                    nearbyProviders.k(resource.data)
                    // Set on both success and error, so it marks that an attempt finished, not
                    // that data arrived. Loading leaves it unchanged.
                    nearbyLoaded = true
                }
                Status.ERROR -> {
                    isLoading.k(false)
                    errorMessage.k(resource.message)
                    nearbyLoaded = true
                }
            }
        }
}

/*
 * Looks up providers near a coordinate within a region as a flow body, emitting Loading and then
 * Success or a mapped Error. NearbyProvidersCoroutine binds the arguments for a flow builder.
 */
package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import remote.CoversApi

suspend fun FlowCollector<Result<Any>>.nearbyProviders(api: CoversApi, regionId: Long, latitude: Double, longitude: Double) {
    emit(Result.Loading(null, true))
    try {
        // The arguments 100.0, 1 and 50 are fixed for every call. Any reply that returns without
        // throwing is emitted as Success with its data.
        val response = api.getNearbyProviders(regionId, latitude, longitude, 100.0, 1, 50)
        emit(Result.Success(response.data))
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

/** The nearbyProviders block as a flow body (built as `flow(NearbyProvidersCoroutine(repository, id, lat, lng, null))`). */
class NearbyProvidersCoroutine(
    private val repository: CoversRepository,
    private val regionId: Long,
    private val latitude: Double,
    private val longitude: Double,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<Result<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any>>) {
        collector.nearbyProviders(repository.api, regionId, latitude, longitude)
    }
}

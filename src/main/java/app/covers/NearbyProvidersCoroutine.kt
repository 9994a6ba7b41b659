package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import remote.CoversApi

suspend fun FlowCollector<Result<Any>>.nearbyProviders(api: CoversApi, regionId: Long, latitude: Double, longitude: Double) {
    emit(Result.Loading(null, true))
    try {
        val response = api.getNearbyProviders(regionId, latitude, longitude, 100.0, 1, 50)
        // The success flag is not checked, so any response that doesn't throw is emitted as
        // Success.
        emit(Result.Success(response.data))
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

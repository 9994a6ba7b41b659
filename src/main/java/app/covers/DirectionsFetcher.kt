package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import net.calraria.data.api.dto.v2.MapData

internal class DirectionsFetcher(
    private val repository: CoversRepository,
    private val origin: String,
    private val destination: String,
    private val apiKey: String
) {

    suspend operator fun invoke(flowCollector: FlowCollector<app.common.Result<MapData>>) {

        try {

            flowCollector.emit(app.common.Result.Loading(null, true))

            // The route is always requested in driving mode, with the Maps Platform key as the
            // key parameter.
            val response = repository.api.getDirections(origin, destination, false, mode = "driving", key = apiKey)
            // Only a status of exactly "OK" passes the response on. Any other status is emitted as
            // a no-route error.
            if (response.status == "OK") {
                //return the route
                flowCollector.emit(app.common.Result.Success(response))
            } else {
                flowCollector.emit(app.common.Result.Error(Exception("No available route")))
            }

        } catch (exception: java.lang.Exception) {
            // Thrown exceptions are converted to readable errors on the same collector rather than
            // propagated.
            flowCollector.emit(app.common.Result.Error(ErrorMapper.toException(exception)))
        }
    }
}

/** The fetcher as a flow body (built as `flow(DirectionsFetcher(repository, origin, destination, apiKey, null))`). */
internal fun DirectionsFetcher(
    repository: CoversRepository,
    origin: String,
    destination: String,
    apiKey: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
): suspend FlowCollector<Result<MapData>>.() -> Unit = { DirectionsFetcher(repository, origin, destination, apiKey)(this) }

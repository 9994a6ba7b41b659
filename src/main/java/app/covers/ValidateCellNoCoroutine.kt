/*
 * Runs phone-number validation through AuthDataSource's api and emits into the collector: first
 * Loading, then Success carrying the whole response, or Error with the response's msg when success
 * is false.
 */
package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import net.calraria.data.api.dto.PhoneNumberPayload

suspend fun AuthDataSource.validateCellNo(payload: PhoneNumberPayload, collector: FlowCollector<Result<Any?>>) {
    try {

        collector.emit(Result.Loading(null, true))
        val result = api.validateCellNo(payload)
        if (result.success)
            collector.emit(Result.Success(result))
        else collector.emit(Result.Error(Exception(result.msg)))

    } catch (e: Exception) {
        collector.emit(Result.Error(ErrorMapper.toException(e)))
    }
}

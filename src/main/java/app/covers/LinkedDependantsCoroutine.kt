/*
 * Emits Loading, then the linked dependants as Success. It emits an Error with a fixed message on
 * an unsuccessful reply, or a mapped exception when the call throws.
 */
package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import remote.CoversApi

suspend fun FlowCollector<Result<Any>>.linkedDependants(api: CoversApi, dependantId: Long) {
    emit(Result.Loading(null, true))
    try {
        val response = api.getLinkedDependants(dependantId)
        if (response.success) emit(Result.Success(response.data))
        else emit(Result.Error(Exception("No links found")))
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

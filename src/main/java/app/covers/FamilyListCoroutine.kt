/*
 * Fetches a family's members as a flow body that emits Loading, then Success with the data or an
 * Error. FamilyListCoroutine binds the repository and family id so the block can be handed to a
 * flow builder.
 */
package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import remote.CoversApi

suspend fun FlowCollector<Result<Any>>.familyList(api: CoversApi, familyId: Long) {
    emit(Result.Loading(null, true))
    try {
        val response = api.getFamilyList(familyId)
        if (response.success) emit(Result.Success(response.data))
        else emit(Result.Error(Exception("No members found")))
    } catch (e: Exception) {
        emit(Result.Error(ErrorMapper.toException(e)))
    }
}

/** The familyList block as a flow body (built as `flow(FamilyListCoroutine(repository, familyId, null))`). */
class FamilyListCoroutine(
    private val repository: CoversRepository,
    private val familyId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<Result<Any>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<Any>>) {
        // Reads the API through the repository getter, so each invoke makes one getFamilyList
        // request.
        collector.familyList(repository.api, familyId)
    }
}

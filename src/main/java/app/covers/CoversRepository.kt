/*
 * Wraps CoversApi calls in flows of Result states, beginning with Loading. It covers linking a
 * dependant and listing linked numbers, and it builds transaction paging sources.
 */
package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.calraria.data.api.dto.v2.LinkRequest
import net.calraria.data.api.dto.v2.LinkResponse
import remote.CoversApi

class CoversRepository(private val coversApi: CoversApi) {
    /**
     * Exposes the injected API so the flow-body classes in this package can reach it through the
     * repository.
     */
    val api: CoversApi get() = coversApi

    /**
     * flowOn runs this block, including the API call and its emits, on Dispatchers.IO, whichever
     * dispatcher collects.
     */
    fun linkDependant(request: LinkRequest) : Flow<Result<LinkResponse>> = flow<Result<LinkResponse>> {
        emit(Result.Loading(null, true))
        try {
            val linkResponse = coversApi.linkDependant(request)
            if(linkResponse.success) {
                emit(Result.Success(linkResponse.data))
            } else {
                // A null msg falls back to a fixed text, so this Error always carries a message.
                emit(Result.Error(Exception(linkResponse.msg ?: "Failed to link member")))
            }
        } catch (e: Exception) {
            emit(Result.Error(ErrorMapper.toException(e)))
        }
    }.flowOn(Dispatchers.IO)

    /** The phone numbers linked to a dependant: Loading, then Success(List<LinkResponse>) or Error. */
    fun getLinkedDependants(dependantId: Long): Flow<Result<Any>> = flow { linkedDependants(coversApi, dependantId) }

    /** A new paging source of the visits charged to a beneficiary's main benefit. */
    fun transactionsPagingSource(beneficiaryId: Long, mainBenefitId: Long) =
        TransactionsPagingSource(coversApi, beneficiaryId, mainBenefitId)
}

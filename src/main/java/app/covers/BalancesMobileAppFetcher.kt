package app.covers

import app.common.Result
import app.common.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import net.calraria.data.api.dto.v2.BenefitData

/**
 * A Single-shot fetcher for a given Covers balances by Mobile App
 *
 * The Fetcher gets a list of the covers balances associated with a user
 */
internal class BalancesMobileAppFetcher(
    private val repository: CoversRepository,
    private val accountId: Long
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Result<List<BenefitData>?>>) {

        try {

            // Loading is emitted before the request so collectors can show progress. It is always
            // followed by either a success or an error.
            flowCollector.emit(Result.Loading(null, true))

            val response = repository.api.getBalances(accountId = accountId)
            if (response.success) {
                //get the list of benefits tied to the cover
                flowCollector.emit(Result.Success(response.data))
            } else {
                // A response with success false is reported as an error rather than as an empty
                // success.
                flowCollector.emit(Result.Error(Exception("No benefits found")))
            }

        } catch (exception: java.lang.Exception) {
            flowCollector.emit(Result.Error(ErrorMapper.toException(exception)))
        }
    }
}

/** The fetcher as a flow body (built as `flow(BalancesMobileAppFetcher(repository, accountId, null))`). */
internal fun BalancesMobileAppFetcher(
    repository: CoversRepository,
    accountId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
): suspend FlowCollector<Result<List<BenefitData>?>>.() -> Unit = { BalancesMobileAppFetcher(repository, accountId)(this) }

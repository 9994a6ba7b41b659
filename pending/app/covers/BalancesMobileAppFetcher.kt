package app.covers

import app.common.Result
import app.common.toReadableException
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Single-shot fetcher for a given Covers balances by Mobile App
 *
 * The Fetcher gets a list of the covers balances associated with a user
 */
internal class BalancesMobileAppFetcher(
    private val repository: CoversRepository,
    private val accountId: Long
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Result<CoverBenefitWrapper>>) {

        try {

            // Loading is emitted before the request so collectors can show progress. It is always
            // followed by either a success or an error.
            flowCollector.emit(Result.loading())

            val response = repository.api.getBalances(accountId = accountId)
            if (response.success) {
                //get the list of benefits tied to the cover
                flowCollector.emit(Result.success(response.data))
            } else {
                // A response with success false is reported as an error rather than as an empty
                // success.
                flowCollector.emit(Result.error(exception = Exception("No benefits found")))
            }

        } catch (exception: java.lang.Exception) {
            flowCollector.emit(Result.error(exception = exception.toReadableException()))
        }
    }
}

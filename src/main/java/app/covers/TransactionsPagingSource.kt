/*
 * Feeds a Paging list with the visit transactions for one beneficiary and main benefit, asking
 * CoversApi for one numbered page per load. Pages start at 1. Each load works out its neighbour
 * keys from the page number and from whether the page came back empty. getRefreshKey uses those
 * keys to find a page number again after invalidation. Any failure becomes a plain Exception with
 * a user-facing message and is returned as LoadResult.Error, not thrown.
 */
package app.covers

import androidx.paging.PagingSource
import androidx.paging.PagingState
import remote.CoversApi
import app.common.NoInternetException
import net.calraria.data.api.dto.v2.VisitTransactionData
import retrofit2.HttpException

class TransactionsPagingSource(private val coversApi: CoversApi, private val beneficiaryId: Long,
    private val mainBenefitId:Long): PagingSource<Int, VisitTransactionData>() {

    // The page holding the item the list was anchored at: one after its previous page, or one before its next.
    override fun getRefreshKey(state: PagingState<Int, VisitTransactionData>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VisitTransactionData> {
        return try {
            // A null key means the first load, or a refresh for which getRefreshKey found no
            // anchor, so loading starts at page 1.
            val currentPage = params.key ?: 1

            val result = coversApi.getTransactions(beneficiaryId,mainBenefitId, currentPage, params.loadSize)

            val response : List<VisitTransactionData>? =  result.data as List<VisitTransactionData>?

            val prevKey = if (currentPage == 1) null else currentPage -1
            // An empty or missing list stops paging forward. For example, page 3 returning items
            // gives prevKey 2 and nextKey 4.
            val nextKey = if(response.isNullOrEmpty()) null else (currentPage + 1)

            LoadResult.Page(
                data = response?.toMutableList() ?: mutableListOf(),
                prevKey = prevKey,
                nextKey = nextKey
            )

        } catch (e: Exception) {
            return LoadResult.Error(mapError(e))
        }
    }

    private fun mapError(e:Exception):Exception {

        return when (e) {
            is NoInternetException -> Exception("No Internet Connection")
            is HttpException -> {
                // Only these status codes get their own messages. Any other code, and any failure
                // that is neither HTTP nor no-internet, gets the connection timeout text.
                when (e.code()) {
                    401 -> Exception("Not Authorized. Invalid Credentials")
                    400 -> Exception("Invalid or bad request. Check for application updates")
                    403 -> Exception("Access to the requested resource is forbidden")
                    404 -> Exception("Endpoint or data could not be found")
                    500 -> Exception("Unexpected endpoint problem occurred. Please try again later")
                    502 -> Exception("Invalid response. Bad Gateway")
                    504 -> Exception("Request timed out. Check your internet connection and try again")
                    else -> Exception("Connection timed out. Check your internet connection")
                }
            }
            else ->  Exception("Connection timed out. Check your internet connection")
        }
    }
}

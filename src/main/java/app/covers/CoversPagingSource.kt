/*
 * Loads covers for one phone number page by page for the Paging library, using the page number,
 * starting at 1, as the key. Each load asks the API for that page at the requested load size and
 * links it to its neighbours through prevKey and nextKey. Any failure becomes a LoadResult.Error
 * whose message is chosen by the exception type and HTTP status.
 */
package app.covers

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.common.NoInternetException
import net.calraria.data.api.dto.v2.CoverData
import remote.CoversApi
import retrofit2.HttpException

/***
 * paging source to handle pagination
 */
class CoversPagingSource(private val coversApi: CoversApi, private val phoneNumber: String) :
    PagingSource<Int, CoverData>() {
    /**
     * Lets callers pass a CoversRepository; paging then uses that repository's api.
     */
    constructor(repository: CoversRepository, phoneNumber: String) : this(repository.api, phoneNumber)

    override fun getRefreshKey(state: PagingState<Int, CoverData>): Int? {
        // The page holding the item the list was anchored at: one after its previous page, or one before its next.
        return state.anchorPosition?.let { state.closestPageToPosition(it) }?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CoverData> {
        return try {
            // The first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            val response = coversApi.getCovers(
                phoneNumber = phoneNumber,
                page = page,
                perpage = params.loadSize
            )
            // Page 1 has no previous page, and an empty or null page ends paging. For example,
            // page 3 with data gives prevKey 2 and nextKey 4.
            LoadResult.Page(
                data = response.data?.toList() ?: ArrayList(),
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (response.data.isNullOrEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            // HTTP statuses that are not listed, and any other exception type, both get the same
            // timeout message.
            LoadResult.Error(
                when (e) {
                    is NoInternetException -> Exception("No Internet Connection")
                    is HttpException -> when (e.code()) {
                        400 -> Exception("Invalid or bad request. Check for application updates")
                        401 -> Exception("Not Authorized. Invalid Credentials")
                        403 -> Exception("Access to the requested resource is forbidden")
                        404 -> Exception("Endpoint or data could not be found")
                        500 -> Exception("Unexpected endpoint problem occurred. Please try again later")
                        502 -> Exception("Invalid response. Bad Gateway")
                        504 -> Exception("Request timed out. Check your internet connection and try again")
                        else -> Exception("Connection timed out. Check your internet connection")
                    }
                    else -> Exception("Connection timed out. Check your internet connection")
                }
            )
        }
    }

}

package remote

import net.calraria.data.api.dto.APIResult
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import net.calraria.data.api.dto.v2.BenefitData
import net.calraria.data.api.dto.v2.CoverData
import net.calraria.data.api.dto.v2.LinkRequest
import net.calraria.data.api.dto.v2.LinkResponse
import net.calraria.data.api.dto.v2.MapData
import net.calraria.data.api.dto.v2.NearbyLocationResultItem
import net.calraria.data.api.dto.v2.VisitTransactionData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's covers, benefits, dependants and providers calls, and the directions route. */
interface CoversApi {
    /** One page (1-based) of the covers of a member's card/phone number. */
    @GET("api/v1/covers")
    suspend fun getCovers(
        @Query("phoneNumber") phoneNumber: String,
        @Query("page") page: Int,
        @Query("perpage") perpage: Int
    ): APIResult<List<CoverData>?>

    /** One page (1-based) of the visits charged to a beneficiary's main benefit. */
    @GET("api/v1/transactions")
    suspend fun getTransactions(
        @Query("beneficiaryId") beneficiaryId: Long,
        @Query("mainBenefitId") mainBenefitId: Long,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): APIResult<List<VisitTransactionData>?>

    /** Every benefit of a beneficiary with its balance (limit less spending); children name their parent. */
    @GET("api/v1/beneficiaries/{accountId}/balances")
    suspend fun getBalances(@Path("accountId") accountId: Long): APIResult<List<BenefitData>?>

    /** The family (principal and dependants) on the cover of a beneficiary. */
    @GET("api/v1/beneficiaries/{familyId}/family")
    suspend fun getFamilyList(@Path("familyId") familyId: Long): APIResult<List<BeneficiariesResponseItem>?>

    /** The phone numbers linked to a dependant's card. */
    @GET("api/v1/beneficiaries/{beneficiaryId}/links")
    suspend fun getLinkedDependants(@Path("beneficiaryId") beneficiaryId: Long): APIResult<List<LinkResponse>?>

    /** Links (link = true) or unlinks a phone number to/from a dependant's card. */
    @POST("api/v1/links")
    suspend fun linkDependant(@Body request: LinkRequest): APIResult<LinkResponse>

    /** One page of the providers within radius km of a point, nearest first. */
    @GET("api/v1/providers/nearby")
    suspend fun getNearbyProviders(
        @Query("regionId") regionId: Long,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("radius") radius: Double,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): APIResult<List<NearbyLocationResultItem>?>

    /** A route between two "lat,lng" points, in the Google Directions JSON shape. */
    @GET("maps/api/directions/json")
    suspend fun getDirections(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("sensor") sensor: Boolean,
        @Query("mode") mode: String,
        @Query("key") key: String
    ): MapData
}

/*
 * Retrofit endpoints for the home's flash deals and quick links. Each is a suspend call that
 * returns the parsed ApiResponse, and quick links send ref as a query parameter.
 */
package ro.calmero.android.cleancode.home.data.source.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.cleancode.home._quickLink.data.response.HomeQuickLinkResponse
import ro.calmero.android.cleancode.recommendations.data.model.RecommendationItemEntity

interface HomeApiService {
    @GET("home/flash-deals")
    suspend fun getFlashDeals(): ApiResponse<RecommendationItemEntity?>

    @GET("home/quick-links")
    suspend fun getQuickLinks(@Query("ref") ref: String): ApiResponse<HomeQuickLinkResponse?>
}

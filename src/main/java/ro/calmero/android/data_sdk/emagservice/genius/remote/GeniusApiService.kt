/*
 * Retrofit POST that reports a modal display, with the modal key in the path and the interval in
 * milliseconds as a query; the answer says whether the modal may show.
 */
package ro.calmero.android.data_sdk.emagservice.genius.remote

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.emagservice.genius.remote.data.GeniusModalRemoteEntity

interface GeniusApiService {

    @POST("genius/modals/{type}/displays")
    suspend fun registerDisplay(
        @Path("type") type: String,
        @Query("interval_ms") intervalMs: Long,
    ): ApiResponse<GeniusModalRemoteEntity>
}

/*
 * Retrofit interface for the stories/lite endpoint; the path is resolved against the base URL
 * given when the service is built.
 */
package ro.calmero.android.data_sdk.navigation.story.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.navigation.story.remote.data.StoriesRemoteEntity

internal interface StoryApiService {

    @GET("stories/lite")
    suspend fun getLiteStories(
        @Query("allow_profiling") allowProfiling: Int,
        @Query("shuffle") shuffle: Int,
    ): ApiResponse<StoriesRemoteEntity>
}

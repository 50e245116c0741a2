/*
 * Calls the stories endpoint through makeApiCall, which turns the call into a Result, after
 * converting the request's two flags to query integers.
 */
package ro.calmero.android.data_sdk.navigation.story.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.remote.data.StoriesRemoteEntity

@Singleton
internal class StoryRemoteDsImpl @Inject constructor(private val storyApiService: StoryApiService) : StoryRemoteDS {

    override suspend fun getStories(request: GetLiteStoriesRequest): Result<ApiResponse<StoriesRemoteEntity>> =
        makeApiCall {
            storyApiService.getLiteStories(
                allowProfiling = if (request.allowProfiling) 1 else 0,
                shuffle = if (request.shuffleStories) 1 else 0,
            )
        }
}

/*
 * Contract for fetching stories from the server; it returns the whole ApiResponse in a Result and
 * leaves unwrapping to the repository.
 */
package ro.calmero.android.data_sdk.navigation.story.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.remote.data.StoriesRemoteEntity

internal interface StoryRemoteDS {
    suspend fun getStories(request: GetLiteStoriesRequest): Result<ApiResponse<StoriesRemoteEntity>>
}

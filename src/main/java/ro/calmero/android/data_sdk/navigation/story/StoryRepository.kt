/*
 * Contract for reading stories and clearing the stored ones; the gateway calls it and the module
 * binds it.
 */
package ro.calmero.android.data_sdk.navigation.story

import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.domain.Story

interface StoryRepository {
    suspend fun getStories(request: GetLiteStoriesRequest): Result<List<Story>>

    suspend fun cleanup()
}

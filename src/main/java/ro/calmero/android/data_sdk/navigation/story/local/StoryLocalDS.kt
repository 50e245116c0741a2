/*
 * Contract for the stored story list: reads gated by a TTL, whole-list writes, and clearing. Reads
 * return entities; writes take domain stories.
 */
package ro.calmero.android.data_sdk.navigation.story.local

import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.domain.Story

interface StoryLocalDS {
    suspend fun getStories(request: GetLiteStoriesRequest): Result<List<StoryLocalEntity>>

    suspend fun setStories(stories: List<Story>): Result<Unit>

    suspend fun cleanup()
}

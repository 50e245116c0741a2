/*
 * Exposes the story calls to code outside the navigation package by handing each one straight to
 * the injected StoryRepository, with no caching or mapping of its own; cleanup clears the stored
 * stories.
 */
package ro.calmero.android.data_sdk.navigation

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk.navigation.story.StoryRepository
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.domain.Story

@Singleton
class NavigationGateway @Inject constructor(
    private val storyRepository: StoryRepository,
) : NavigationGatewayApi {

    override suspend fun getStories(request: GetLiteStoriesRequest): Result<List<Story>> =
        storyRepository.getStories(request)

    override suspend fun cleanup() {
        storyRepository.cleanup()
    }
}

/*
 * Stores the story list in Room and uses a CacheGuard to decide whether stored rows are still
 * fresh; writes refresh the guard and cleanup invalidates it.
 */
package ro.calmero.android.data_sdk.navigation.story.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.domain.Story
import ro.calmero.android.data_sdk.navigation.story.domain.toLocal

class StoryLocalDsImpl(
    private val storyDao: StoryDao,
    private val cacheGuard: CacheGuard,
) : StoryLocalDS {

    override suspend fun getStories(request: GetLiteStoriesRequest): Result<List<StoryLocalEntity>> {
        return runCatching {
            // A stale guard becomes a failed Result through runCatching; with a valid guard and no
            // rows, the result is an empty list.
            if (cacheGuard.isValid(ttl = request.ttl).not()) throw InvalidCacheException()
            storyDao.getAllStories()
        }
    }

    /**
     * The stored list is replaced as a whole, so stories the server dropped disappear.
     */
    override suspend fun setStories(stories: List<Story>): Result<Unit> {
        return runCatching {
            storyDao.deleteAllStories()
            storyDao.insertStories(stories.mapIndexed { position, story -> story.toLocal(position) })
            // Refresh runs last, so the guard is marked fresh only after both delete and insert
            // succeed; a failed insert leaves the table empty and the failure in the Result.
            cacheGuard.refresh()
        }
    }

    /**
     * Not wrapped in runCatching, so failures propagate to the caller.
     */
    override suspend fun cleanup() {
        storyDao.deleteAllStories()
        cacheGuard.invalidate()
    }
}

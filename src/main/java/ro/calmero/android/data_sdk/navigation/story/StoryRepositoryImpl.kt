/*
 * Combines the local and remote story sources through fetchWithFallback, mapping both sources'
 * entities to Story and storing fresh server results locally.
 */
package ro.calmero.android.data_sdk.navigation.story

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk.navigation.story.domain.GetLiteStoriesRequest
import ro.calmero.android.data_sdk.navigation.story.domain.Story
import ro.calmero.android.data_sdk.navigation.story.domain.toDomain
import ro.calmero.android.data_sdk.navigation.story.local.StoryLocalDS
import ro.calmero.android.data_sdk.navigation.story.remote.StoryRemoteDS

/**
 * Stories are read from the local store while the request's TTL holds, else from the server, whose
 * answer is stored for the next read.
 */
@Singleton
internal class StoryRepositoryImpl @Inject constructor(
    private val localDS: StoryLocalDS,
    private val remoteDS: StoryRemoteDS,
) : StoryRepository {

    override suspend fun getStories(request: GetLiteStoriesRequest): Result<List<Story>> =
        fetchWithFallback(
            fetchLocal = { localDS.getStories(request) },
            fetchRemote = { remoteDS.getStories(request) },
            mapRemoteToResponse = { requireNotNull(it.data?.items).map { story -> story.toDomain() } },
            mapLocalToResponse = { it.map { story -> story.toDomain() } },
            onRemoteSuccess = { localDS.setStories(it) },
        )

    /**
     * Only the local store is cleared; nothing is sent to the server.
     */
    override suspend fun cleanup() {
        localDS.cleanup()
    }
}

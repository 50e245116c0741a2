package ro.calmero.android.data_sdk.navigation.story.domain

import ro.calmero.android.core.TTL

/**
 * allowProfiling lets the server add the stories picked for this user; shuffleStories asks it for
 * a random order.
 */
data class GetLiteStoriesRequest(
    override val ttl: TTL,
    val allowProfiling: Boolean,
    val shuffleStories: Boolean,
) : StoryRequest(ttl)

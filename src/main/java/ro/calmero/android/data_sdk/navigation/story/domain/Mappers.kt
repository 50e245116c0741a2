/*
 * Converts stories between server, stored and domain shapes; missing server text becomes an empty
 * string.
 */
package ro.calmero.android.data_sdk.navigation.story.domain

import ro.calmero.android.data_sdk.navigation.story.local.StoryLocalEntity
import ro.calmero.android.data_sdk.navigation.story.remote.data.StoryRemoteEntity

fun StoryRemoteEntity.toDomain() = Story(
    id = id,
    title = title.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    url = url.orEmpty(),
)

/**
 * Drops position, since order is carried by the list the DAO returns.
 */
fun StoryLocalEntity.toDomain() = Story(id, title, imageUrl, url)

/**
 * position keeps the order the server gave.
 */
fun Story.toLocal(position: Int) = StoryLocalEntity(id, position, title, imageUrl, url)

/*
 * Payload of the stories response; items is null when the server omits the list.
 */
package ro.calmero.android.data_sdk.navigation.story.remote.data

import com.google.gson.annotations.SerializedName

data class StoriesRemoteEntity(
    @SerializedName("items") val items: List<StoryRemoteEntity>? = null,
)

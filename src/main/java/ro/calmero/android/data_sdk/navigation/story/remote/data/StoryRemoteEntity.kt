/*
 * One server story; its text fields may be null and map to empty strings.
 */
package ro.calmero.android.data_sdk.navigation.story.remote.data

import com.google.gson.annotations.SerializedName

data class StoryRemoteEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("url") val url: String? = null,
)

package ro.calmero.android.data_sdk.navigation.story.domain

/**
 * A story as the home row shows it: its cover and the link that opens it.
 */
data class Story(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val url: String,
)

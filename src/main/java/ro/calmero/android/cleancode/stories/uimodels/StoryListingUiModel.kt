package ro.calmero.android.cleancode.stories.uimodels

import ro.calmero.android.data_sdk.navigation.story.domain.Story

/**
 * What a stories row shows: each story's cover, and the chapters a story opens on.
 */
sealed class StoryListingUiModel {

    data class StoryUiModel(
        val id: Int,
        val title: String,
        val imageUrl: String,
        val url: String,
    ) : StoryListingUiModel()

    data class StoryChapterUiModel(
        val storyId: Int,
        val index: Int,
    ) : StoryListingUiModel()
}

fun Story.toStoryUiModel(): StoryListingUiModel.StoryUiModel =
    StoryListingUiModel.StoryUiModel(id = id, title = title, imageUrl = imageUrl, url = url)

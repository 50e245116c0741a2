/*
 * Carries one story tracking event: its type plus the story and chapter concerned, both optional
 * and null by default.
 */
package ro.calmero.android.utils.objects.tracking.interfaces

import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel

data class StoryTrackingItem(
    val type: StoryTrackingType,
    val story: StoryListingUiModel.StoryUiModel? = null,
    val chapter: StoryListingUiModel.StoryChapterUiModel? = null,
) {
    enum class StoryTrackingType {
        StoryImpression,
        ChapterImpression
    }
}

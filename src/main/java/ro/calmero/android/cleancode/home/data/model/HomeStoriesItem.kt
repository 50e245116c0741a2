/*
 * Home row of story previews placed by sortValue; it carries no impression flag.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.stories.uimodels.StoryListingUiModel

data class HomeStoriesItem(
    val stories: List<StoryListingUiModel.StoryUiModel>,
    override val sortValue: Float = 0F
) : DisplayableHomeItem

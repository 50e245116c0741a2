package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

/**
 * The home row of products the user bought before, drawn as a recommendation list.
 */
data class HomeBuyAgainItem(
    val recommendations: Recommendations,
    override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem

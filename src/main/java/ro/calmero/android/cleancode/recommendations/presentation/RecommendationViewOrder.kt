package ro.calmero.android.cleancode.recommendations.presentation

import ro.calmero.android.cleancode.recommendations_v2.domain.model.RecommendationsViewType

/**
 * The view type of the recommendation line at a position, or null when none is configured.
 */
interface RecommendationViewOrder {
    fun getViewTypeForPosition(positionInRecommendationLines: Int): RecommendationsViewType?
}

/*
 * Home entry that wraps a recommendations object together with its sort value.
 */
package ro.calmero.android.cleancode.home.data.model

import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations

data class HomeFlashDealsItem (
        val recommendations: Recommendations,
        override val sortValue: Float = 0F
) : TrackableItem(), DisplayableHomeItem {
        /**
         * Overrides the inherited tracked state so that it always comes from the wrapped
         * recommendations.
         */
        override fun hasBeenTracked(): Boolean {
                return recommendations.hasBeenTracked()
        }
}

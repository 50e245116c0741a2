package ro.calmero.android.cleancode.recommendations_v2.domain.model

import java.io.Serializable

/**
 * How a recommendations row is laid out: one of the default layouts or a fashion one.
 */
interface RecommendationsViewType : Serializable {
    companion object {
        val NewList: RecommendationsViewType = DefaultViewType.NewList
        val FlashDeals: RecommendationsViewType = DefaultViewType.FlashDeals
    }
}

package ro.calmero.android.cleancode.recommendations_v2.presentation.view.root

import android.view.View
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.cleancode.ui.SyntheticImportVH

/**
 * A product card of a recommendation row, bound with the row it stands in.
 */
abstract class BaseHolder(view: View) : SyntheticImportVH(view) {
    abstract fun bind(item: ProductRecommendationItem?, rec: Recommendations?)
}

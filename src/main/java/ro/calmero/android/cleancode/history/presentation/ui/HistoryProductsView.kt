package ro.calmero.android.cleancode.history.presentation.ui

import ro.calmero.android.cleancode.history.domain.model.HistoryProducts
import ro.calmero.android.cleancode.recommendations.presentation.ProductItemListener

/**
 * A view of the user's browsing history: its products, or the empty history.
 */
interface HistoryProductsView {
    fun setHistoryProducts(historyProducts: HistoryProducts)

    fun showEmptyHistoryProducts()

    fun setProductCallback(callback: ProductItemListener?)
}

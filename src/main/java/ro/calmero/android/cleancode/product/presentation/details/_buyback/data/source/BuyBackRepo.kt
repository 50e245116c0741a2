package ro.calmero.android.cleancode.product.presentation.details._buyback.data.source

import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation

/**
 * Keeps the buyback evaluation the user accepted on a product page until the order that uses it is placed.
 */
class BuyBackRepo {
    @Volatile
    var buyBackEvaluation: BuyBackEvaluation? = null
        private set

    suspend fun addBuyBackEvaluation(evaluation: BuyBackEvaluation) {
        buyBackEvaluation = evaluation
    }

    suspend fun clearBuyBackEvaluation() {
        buyBackEvaluation = null
    }
}

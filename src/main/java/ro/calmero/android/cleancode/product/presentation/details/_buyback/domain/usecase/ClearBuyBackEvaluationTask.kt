package ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase

import ro.calmero.android.cleancode.product.presentation.details._buyback.data.source.BuyBackRepo

/** Forgets the kept buyback evaluation once the order that used it is placed. */
class ClearBuyBackEvaluationTask(private val repo: BuyBackRepo) {
    suspend fun clearCache() = repo.clearBuyBackEvaluation()
}

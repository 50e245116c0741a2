package ro.calmero.android.cleancode.product.presentation.details._buyback.domain.usecase

import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.product.presentation.details._buyback.data.source.BuyBackRepo
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation

/**
 * The trade-in evaluation the user accepted and that waits for an order, while the trade-in module is on; none
 * otherwise.
 */
class GetBuyBackEvaluationTask(
    private val moduleAvailability: ModuleAvailability,
    private val buyBackRepo: BuyBackRepo
) {

    fun execute(): BuyBackEvaluation? =
        buyBackRepo.buyBackEvaluation.takeIf { moduleAvailability.isEnabled() }
}

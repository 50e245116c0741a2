/*
 * Holds one buyback evaluation in memory and wraps the three trade-in API calls in makeApiCall. By
 * default the API service is built against the base URL from NetworkInjection.provideMapiBaseUrl.
 */
package ro.calmero.android.cleancode.product.presentation.details._buyback.data.source

import ro.calmero.android.cleancode._common.network.makeApiCall
import ro.calmero.android.cleancode.network.NetworkInjection
import ro.calmero.android.cleancode.product.presentation.details._buyback.domain.model.BuyBackEvaluation
import ro.calmero.android.core.network.ApiServiceBuilder

/**
 * Keeps the buyback evaluation the user accepted on a product page until the order that uses it is placed.
 */
class BuyBackRepo(
    private val api: BuyBackApiService =
        ApiServiceBuilder.instance.create(BuyBackApiService::class.java, NetworkInjection.provideMapiBaseUrl().toString())
) {
    @Volatile
    var buyBackEvaluation: BuyBackEvaluation? = null
        private set

    suspend fun addBuyBackEvaluation(evaluation: BuyBackEvaluation) {
        buyBackEvaluation = evaluation
    }

    suspend fun clearBuyBackEvaluation() {
        buyBackEvaluation = null
    }

    suspend fun getBuyBackEvaluationLink(buyBackId: Int, offerId: Int) = makeApiCall { api.getEvaluationLink(buyBackId, offerId) }

    suspend fun acceptEvaluation(evaluationId: String) = makeApiCall { api.acceptEvaluation(evaluationId) }

    suspend fun refuseEvaluation(evaluationId: String) = makeApiCall { api.refuseEvaluation(evaluationId) }
}

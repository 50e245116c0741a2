/*
 * Fetches genius trial upsell data by passing a caller-built parameter map to the product data
 * source and returning its Single unchanged.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class GetProductGeniusTrialTask(
    private val repo: ProductDataSource
) : SingleUseCase<DataSourceResponse<ProductGeniusBenefitsResponse>, GetProductGeniusTrialTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<ProductGeniusBenefitsResponse>> {
        if (params == null) {
            throw IllegalArgumentException("Params cannot be null")
        }

        // The map is forwarded as is. A null Params throws above instead of producing a failed
        // Single.
        return repo.getProductGeniusTrialUpcell(params.params)
    }

    data class Params(
        val params: Map<String, Any>
    )
}

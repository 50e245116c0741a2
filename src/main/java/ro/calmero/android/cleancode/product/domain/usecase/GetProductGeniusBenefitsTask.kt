package ro.calmero.android.cleancode.product.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.data.model.ProductGeniusBenefitsResponse
import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class GetProductGeniusBenefitsTask(private val repo: ProductDataSource) :
    SingleUseCase<DataSourceResponse<ProductGeniusBenefitsResponse>, GetProductGeniusBenefitsTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<ProductGeniusBenefitsResponse>> {
        // A null params, or a null Single from the repository, both end in
        // IllegalArgumentException, so callers never receive a null Single.
        params?.let {
            return repo.getGeniusBenefits(params.params)
                ?: throw IllegalArgumentException("Params cannot be null")
        }?: throw IllegalArgumentException("Params cannot be null")
    }

    data class Params(val params: Map<String, Any>)
}

/*
 * Asks the product repository for a product's manufacturer models and returns the repository's
 * Single unchanged; the part number key in Params is the only input.
 */
package ro.calmero.android.cleancode.product.presentation.details._manufacturer.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode._common.utils.DataSourceResponse
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.presentation.details._manufacturer.data.model.GetProductManufacturerModelsResponse

/**
 * The manufacturer's newer model or predecessors of a product, by its part number key.
 */
class GetManufacturerModelsTask(private val productRepository: ProductDataSource) :
    SingleUseCase<DataSourceResponse<GetProductManufacturerModelsResponse>, GetManufacturerModelsTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<DataSourceResponse<GetProductManufacturerModelsResponse>> {
        // Missing params throw at build time, before any Single exists, rather than as an error
        // that the Single emits.
        if (params == null) {
            throw IllegalArgumentException("Params cannot be null")
        }
        return productRepository.getManufacturerModels(params.pnk)
    }

    data class Params(val pnk: String)
}

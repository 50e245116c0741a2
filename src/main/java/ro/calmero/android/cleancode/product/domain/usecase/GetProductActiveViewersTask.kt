/*
 * Fetches the live viewer count of a product by its part number key from the product data source,
 * as a Single.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import io.reactivex.Single
import ro.calmero.android.cleancode._common.rx.SingleUseCase
import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.responses.ProductDetailsActiveViewers

/**
 * How many people are looking at the product now, by its part number key.
 */
class GetProductActiveViewersTask(private val productRepository: ProductDataSource) :
    SingleUseCase<ProductDetailsActiveViewers, GetProductActiveViewersTask.Params>() {

    override fun buildUseCaseSingle(params: Params?): Single<ProductDetailsActiveViewers> {
        if (params == null) {
            // A missing Params throws IllegalArgumentException while the Single is built, before
            // any request.
            throw IllegalArgumentException("Params cannot be null")
        }
        // Only the response's data part is emitted.
        return productRepository.getProductActiveViewers(params.partnumberKey).map { it.data }
    }

    data class Params(val partnumberKey: String)
}

/*
 * Reads the stored product page view count synchronously from the product data source.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class GetProductPageViewCountTask(
    private val repo: ProductDataSource
) {

    fun execute(): Int {
        return repo.getProductPageViewCount()
    }
}

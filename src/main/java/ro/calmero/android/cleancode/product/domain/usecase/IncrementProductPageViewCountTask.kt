/*
 * Tells the product data source to increment its stored product page view count and returns
 * nothing.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class IncrementProductPageViewCountTask(private val repo: ProductDataSource) {

    fun execute() {
        repo.incrementProductPageViewCount()
    }
}

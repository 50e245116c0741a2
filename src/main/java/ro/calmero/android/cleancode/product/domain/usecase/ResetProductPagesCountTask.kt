/*
 * Resets the stored product page view count through the data source and returns whatever that call
 * returns.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource

class ResetProductPagesCountTask(private val repo: ProductDataSource) {

    fun execute() = repo.resetProductPageViewCont()
}

package ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource

/**
 * Remembers that the user closed the brand popup of the product page.
 */
class DismissBrandPopupTask(private val repo: ProductDataSource) {

    fun execute() {
        repo.dismissBrandPopup()
    }
}

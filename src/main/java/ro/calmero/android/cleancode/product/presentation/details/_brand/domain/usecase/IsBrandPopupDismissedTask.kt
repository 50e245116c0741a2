package ro.calmero.android.cleancode.product.presentation.details._brand.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource

/**
 * Whether the user closed the brand popup of the product page; once closed it stays closed.
 */
class IsBrandPopupDismissedTask(private val repo: ProductDataSource) {

    fun execute(): Boolean = repo.isBrandPopupDismissed()
}

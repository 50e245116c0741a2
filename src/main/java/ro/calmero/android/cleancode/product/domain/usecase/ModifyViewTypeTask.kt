/*
 * Reads and writes the listing view type preference through the data source: save stores
 * viewType.id, and get maps the stored value back with ViewType.fromAdapterViewType.
 */
package ro.calmero.android.cleancode.product.domain.usecase

import ro.calmero.android.cleancode.product.data.source.ProductDataSource
import ro.calmero.android.cleancode.product.presentation.listing_v2.adapter.ProductListingVH.ViewType

class ModifyViewTypeTask(
    private val repo: ProductDataSource
) {
    fun get() = ViewType.fromAdapterViewType(
        repo.getViewType()
    )

    fun save(viewType: ViewType) {
        repo.saveViewType(viewType.id)
    }
}

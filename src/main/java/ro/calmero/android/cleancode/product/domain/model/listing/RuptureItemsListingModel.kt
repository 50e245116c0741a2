package ro.calmero.android.cleancode.product.domain.model.listing

import ro.calmero.android.cleancode.products.filters.presentation.model.RuptureItemModel

/**
 * The categories above a listing's products that narrow it further (the "rupture" of the results), from the
 * answer's menu; the selected one is the category the listing is narrowed to now.
 */
data class RuptureItemsListingModel(
    val ruptureItems: List<RuptureItemModel>,
    var hasUserAdultConsent: Boolean = false
) {
    companion object {
        val empty = RuptureItemsListingModel(emptyList())

        fun create(data: ProductListingData, hasUserAdultConsent: Boolean) = RuptureItemsListingModel(
            data.getMenu()?.items.orEmpty().map { RuptureItemModel(it.id, it.name, it.count, it.isSelected) },
            hasUserAdultConsent
        )
    }
}

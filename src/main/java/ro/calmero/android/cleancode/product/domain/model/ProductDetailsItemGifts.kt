package ro.calmero.android.cleancode.product.domain.model

import ro.calmero.android.holders.Gift

/**
 * The gifts that come with the offer shown, and the gift package the user picked.
 */
class ProductDetailsItemGifts private constructor(
    val gifts: List<Gift>,
    val selectedGiftPackageConfig: String?,
    val hasUserAdultConsent: Boolean
) : DisplayableProductDetailsItem {

    override val SORT_ID = "gifts"

    companion object {
        fun create(item: ProductDomainLayer, hasUserAdultConsent: Boolean): ProductDetailsItemGifts? {
            val gifts = item.displayOffer.gifts
            if (gifts.isNullOrEmpty()) return null
            return ProductDetailsItemGifts(gifts, item.selectedGiftPackageConfig, hasUserAdultConsent)
        }
    }
}

/*
 * Builds the resealed-offer widget on a product's details page, pointing to the product's cheapest
 * resealed offer. create picks that offer and fills in any missing images from the product. It
 * then copies the product with that offer and builds a listing model and a voucher model from the
 * badges keyed by the offer id. It returns null when there is no resealed offer or when the viewed
 * item is itself a resealed offer.
 */
package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode._common.extensions.cheapestResealedOffer
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductListingModel
import ro.calmero.android.cleancode.product.domain.model.listing.ResealedOfferVoucherModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig

/**
 * This is the resealed offer details.
 */
data class ProductDetailsItemResealedOffer private constructor(
    val isBuybackChecked: Boolean = false,
    val url: String? = null,
    val productListingModel: ProductListingModel,
    val resealedOfferVoucherModel: ResealedOfferVoucherModel?,
) : TrackableItem(), DisplayableProductDetailsItem, Serializable {

    override val SORT_ID = "resealedWidget"

    companion object {

        fun create(
            item: ProductDomainLayer,
            resealedListingConfig: ProductListingConfig,
            voucherOfferBadges: Map<Int, List<ProductBadge>?> = mutableMapOf()
        ): ProductDetailsItemResealedOffer? {
            // The early return runs before the isResealedOffer check, so a product without
            // resealed offers never reaches it.
            val cheapestResealedOffer = item.product.cheapestResealedOffer() ?: return null

            if (item.isResealedOffer) {
                return null
            } else {
                // Each field falls back on its own: an offer with no image or gallery takes the
                // product's, while one that has its own keeps it.
                val offerWithAllImages = cheapestResealedOffer.copy(
                    image = cheapestResealedOffer.image ?: item.product.image,
                    imageGallery = cheapestResealedOffer.imageGallery
                        ?: item.product.imageGallery
                )
                // Copying the product with the chosen offer lets product.offer.id below refer to
                // the resealed offer, not the original one.
                val product = item.product.copy(offer = offerWithAllImages)
                // Only the first badge for the offer id feeds the voucher model. A missing key or
                // an empty list gives null, so every voucher argument is then null.
                val voucherBadges = voucherOfferBadges[product.offer.id]?.firstOrNull()

                return ProductDetailsItemResealedOffer(
                    isBuybackChecked = item.isResealedBuybackChecked,
                    productListingModel = ProductListingModel.create(
                        product,
                        resealedListingConfig
                    ).apply {
                        // Set after creation: the buyback state is skipped when buyBack is null,
                        // and the full badge list, not just the first badge, is attached.
                        core.buyBack?.checked = item.isResealedBuybackChecked
                        core.voucherCampaignBadges = voucherOfferBadges[product.offer.id]
                    },
                    resealedOfferVoucherModel = ResealedOfferVoucherModel.create(
                        label = voucherBadges?.label?.toString(),
                        deeplink = voucherBadges?.deeplink,
                        code = voucherBadges?.voucherCode,
                        productId = product.offer.id.toString(),
                        expirationString = voucherBadges?.voucherExpiration,
                        buttonData = voucherBadges?.voucherButtonData,
                        buttonState = voucherBadges?.voucherButtonState
                    ),
                )
            }
        }
    }
}

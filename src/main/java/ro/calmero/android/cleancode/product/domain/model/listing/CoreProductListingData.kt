/*
 * Turns one Product and a ProductListingConfig into the serializable view state for a single
 * product card in a listing. The companion create derives images, prices, name, vendor text,
 * badges, card stroke and labels, and shows or hides each according to flags on config.destination
 * and whether the offer has an unfair price. Favorite, selection, delivery estimation, voucher
 * badges, adult consent and clickability stay mutable so they can change after creation. The two
 * computed getters read that mutable state on every access, so updates show without building the
 * object again.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.isAdultOnly
import ro.calmero.android.cleancode._common.extensions.isFBE
import ro.calmero.android.cleancode._common.extensions.isFashion
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode._common.extensions.nameWithBrand
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.dsa.ui.DSAUIModel
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.ProductFeedback
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ListingMock
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.holders.Availability
import ro.calmero.android.holders.Brand
import ro.calmero.android.holders.Product

/**
 * As a data class, equals and hashCode cover every constructor property, mutable ones included, so
 * toggling isFavorite or isSelected changes equality.
 */
data class CoreProductListingData(
    val images: List<ProductImage>,
    val processedPrices: ProcessedProductPrices,
    val processedName: CharSequence,
    val vendorLabel: CharSequence?,
    val vendorRating: CharSequence?,
    var isFavorite: Boolean = false,
    var isSelected: Boolean = false,
    val productDiscountBadges: ProductDiscountBadges?,
    val productCampaignBadges: ProductCampaignBadges?,
    val productPromoBadges: ProductPromoBadges?,
    val feedback: ProductFeedback?,
    val availability: Availability?,
    val buyBack: ProductListingBuyBack?,
    var deliveryEstimation: CharSequence? = null,
    var voucherCampaignBadges: List<ProductBadge>? = null,
    val hasStroke: Boolean,
    val strokeDrawableRes: Int,
    val displayATF: Boolean,
    val isNewUnfairProductsDisplayed: Boolean,
    val walletBadge: WalletBadge? = null,
    val isVoucherRequestEnabledInListing: Boolean,
    val isAdultOnly: Boolean,
    var hasUserAdultConsent: Boolean = false,
    var isClickable: Boolean = true,
    val labels: List<String>,
    val isOtherOffersListingRedesign: Boolean
) : Serializable {

    // Delivery estimation is hidden for items that are not in stock when voucher requests are enabled in listing
    val _deliveryEstimation: CharSequence?
        get() {
            // A null availability code never hides the estimate, and neither does the
            // OtherOffersRedesign destination; with vouchers enabled and code "out_of_stock" the
            // getter returns null.
            if (isVoucherRequestEnabledInListing && availability?.code != null
                && availability.code != "in_stock" && !isOtherOffersListingRedesign
            ) {
                return null
            }
            return deliveryEstimation
        }

    /**
     * Computed on each read, so setting hasUserAdultConsent to true later removes the mask without
     * rebuilding the object.
     */
    val displayAdultMask: Boolean
        get() = isAdultOnly && !hasUserAdultConsent

    companion object {
        /**
         * Builds a card for one item; it may replace item.brand, so the caller's Product is
         * changed in that case.
         */
        fun create(
            item: Product,
            config: ProductListingConfig,
            isPromoted: Boolean = false,
            imageType: ProductImageType = ProductImageType.LISTING_V2,
            isFavorite: Boolean = false,
            dsaUIModel: DSAUIModel? = null,
            hasUserAdultConsent: Boolean = false,
            isFashionModel: Boolean = false,
            deliveryEstimation: CharSequence? = null,
        ): CoreProductListingData {
            // Needs both an unfair offer and the config flag; the result decides the vendor label
            // branch, vendor rating visibility and wallet badge suppression below.
            val isNewUnfairProductsDisplayed =
                item.offer.hasUnfairPrice() && config.isNewUnfairProductsDisplayed
            // take keeps every image when fewer than the destination maximum exist.
            val images = ProductImage.createAll(item, config, imageType).take(
                config.destination.maxNumberOfImages
            )
            val prices = ProcessedProductPrices.create(
                item = item,
                config = config,
                priceConfig = config.destination.priceConfig
            )
            // Replaces the item's brand with one built only from brandName; this runs before the
            // name is built, so code below that reads item.brand sees the replacement.
            if (config.destination == ProductListingConfig.Destination.RecommendationsList
                && config.isFashionRecEnabled
                && isFashionModel
            ) {
                item.brand = Brand(name = item.brandName)
            }

            // Both resealed destinations show the offer label instead of the product name, falling
            // back to an empty string when it is missing.
            val name = when (config.destination) {
                ProductListingConfig.Destination.ResealedOffers,
                ProductListingConfig.Destination.ResealedOfferWidget -> item.offer.description?.offerLabel
                    ?: ""
                else -> item.nameWithBrand(item.offer.isOfferResealed())
            }

            var vendorLabel: CharSequence? = null
            var vendorRating: String? = null

            // Branches are checked in order: with 3 offers and the new unfair display on, the
            // generic offers text wins; if unfair but the flag is off, the plural string receives
            // 3 as both count and argument; otherwise the seller text is used.
            if (isNewUnfairProductsDisplayed && item.offersCount > 0) {
                vendorLabel = Pocket.getString(R.string.offers_available)
            } else if ((item.offer.hasUnfairPrice() || config.isOfferCountVisible) && item.offersCount > 0) {
                vendorLabel = Pocket.getQuantityString(
                    R.plurals.multiple_offers_vendor,
                    item.offersCount,
                    item.offersCount
                )
            } else {
                // For FBE offers the delivering vendor is named instead of the selling vendor;
                // normalize turns the nullable flag into a plain Boolean for the if.
                val vendor =
                    if (item.offer?.isFBE.normalize()) item.offer?.deliveryVendor else item.offer?.vendor
                // trim drops the trailing space left by the template when the vendor has no
                // display name.
                vendorLabel =
                    if (vendor != null) {
                        "${Pocket.getString(R.string.delivered_by_vendor_label_prefix)} ${vendor.name?.display.orEmpty()}".trim()
                    } else {
                        null  // If no vendor exist there is no string
                    }
                if (vendor != null && config.isVendorRatingEnabled) {
                    // A missing rating or 0.0 gives an empty string, not null; a rating of 4.5
                    // gives "4.5".
                    vendorRating = vendor.rating?.value?.takeIf { it != 0.0 }?.toString().orEmpty()
                }
            }

            // Test mode swaps all three badge groups for fixed mocks; the rest of the method
            // treats them like real badges.
            val (discountBadgesMock, campaignBadgesMock, promoBadgesMock) = if (config.badgesTestMode) {
                Triple(
                    ListingMock.mockedDiscountBadges,
                    ListingMock.mockedCampaignBadges,
                    ListingMock.mockedPromoBadges
                )
            } else {
                Triple(
                    ProductDiscountBadges.create(
                        offer = item.offer,
                        isGeniusBonusEnabled = config.shouldDisplayGeniusBadge(isFashion = item.isFashion),
                        isGeniusExclusiveEnabled = config.destination.displayGeniusExclusiveBadge
                    ),
                    ProductCampaignBadges.create(
                        offer = item.offer,
                        isPromoted = isPromoted,
                        displayCampaignBadge = config.destination.displayOfferCampaignBadge,
                        displayCodeSafeBadge = config.destination.displaySafeBuy && config.isSafeBuyEnabled,
                        dsaUIModel = dsaUIModel,
                        displayCampaignBadgeTimer = config.destination.displayCampaignBadgeTimer
                    ),
                    ProductPromoBadges.create(
                        offer = item.offer
                    )
                )
            }

            // Forced stroke always shows a border; otherwise both the item flag and the
            // destination flag must be true.
            val isStrokeDisplayed = (if (!config.destination.forceCardStroke){
                item.flags?.isShowListingCardStroke.normalize() && config.destination.displayCardStroke
            } else true)

            // The drawable choice depends only on forceCardStroke, so a non-forced card whose
            // stroke is shown uses the microsite border.
            val strokeDrawable = if (config.destination.forceCardStroke)
                R.drawable.product_listing_stroke_border
            else
                R.drawable.product_listing_stroke_border_microsite

            // Each field is gated by its destination flag; unfair offers also drop discount and
            // promo badges, and the wallet badge is dropped only when the offer is unfair and the
            // new unfair display is enabled, matching isNewUnfairProductsDisplayed.
            return CoreProductListingData(
                images = images,
                processedName = name,
                vendorLabel = if (config.destination.displayVendor || isNewUnfairProductsDisplayed) vendorLabel else null,
                vendorRating = if (config.destination.displayVendor && !isNewUnfairProductsDisplayed) vendorRating else null,
                processedPrices = prices,
                isFavorite = isFavorite,
                productDiscountBadges = if (!item.offer.hasUnfairPrice() && config.destination.displayDiscountBadges) discountBadgesMock else null,
                productCampaignBadges = if (config.destination.displayCampaignBadges) {
                    // Unfair offers keep campaign badges but lose the wow and stock badges and the
                    // icon.
                    campaignBadgesMock?.let {
                        if (item.offer.hasUnfairPrice()) {
                            it.copy(
                                wowBadge = null,
                                stockBadge = null,
                                isIconShown = false
                            )
                        } else {
                            it
                        }
                    }
                } else null,
                productPromoBadges = if (!item.offer.hasUnfairPrice() && config.destination.displayPromoBadges) promoBadgesMock else null,
                feedback = if (config.destination.displayRating) item.feedback else null,
                availability = item.offer?.availability.takeIf { config.destination.displayAvailability },
                buyBack = ProductListingBuyBack.create(
                    offer = item.offer,
                    isBuyBackOnProductPageEnabled = config.isNewBuybackEnabled
                ).takeIf { config.destination.displayBuyBack },
                deliveryEstimation = deliveryEstimation,
                hasStroke = isStrokeDisplayed,
                strokeDrawableRes = strokeDrawable,
                displayATF = item.flags?.isAllowFavorites.normalize() && (config.displayATF || config.fashionDisplayATF && isFashionModel),
                isNewUnfairProductsDisplayed = isNewUnfairProductsDisplayed,
                // wallet badge does not show up when product has unfair price and is new unfair product
                walletBadge = if (WalletBadge.create(item.offer?.walletInstallment?.badge) != null &&
                    config.destination.displayWalletInformation &&
                    !(item.offer.hasUnfairPrice() && config.isNewUnfairProductsDisplayed)
                ) WalletBadge.create(item.offer?.walletInstallment?.badge) else null,
                isVoucherRequestEnabledInListing = config.isNewVoucherRequestEnabled,
                isAdultOnly = item.offer.isAdultOnly.normalize(),
                hasUserAdultConsent = hasUserAdultConsent,
                isClickable = config.isItemClickEnabled,
                labels = buildList {
                    // The warranty text, when present, is placed first in the formatted string and
                    // comes before the offer labels.
                    item.offer.warranties?.individual?.text?.let {
                        add(Pocket.getString(R.string.warranty_label_other_offers, "length" to it).toString())
                    }
                    // Labels without a name are skipped, not added as empty strings.
                    item.offer.labels?.forEach {
                        it.name?.let { label -> add(label) }
                    }
                 },
                isOtherOffersListingRedesign = config.destination == ProductListingConfig.Destination.OtherOffersRedesign
            )
        }
    }
}

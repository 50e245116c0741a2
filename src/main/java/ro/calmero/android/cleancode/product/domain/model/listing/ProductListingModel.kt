/*
 * Builds one serializable product listing item from a Product and a ProductListingConfig, so the
 * same object can serve listing, cart and product-details displays. The constructor is private, so
 * every instance comes from create. create derives each section from the product and config, using
 * the recommendation, favourites and microsite inputs when they are given. It also attaches a GSPR
 * block only when the product has one.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable

import ro.calmero.android.adapters.product.listing.DisplayableProductListingItem
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode.cart_new.domain.CartDisplayableItem
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.product.util.ProductImageType
import ro.calmero.android.cleancode.recommendations_v2.domain.model.ProductRecommendationItem
import ro.calmero.android.cleancode.recommendations_v2.domain.model.Recommendations
import ro.calmero.android.holders.Product

data class ProductListingModel private constructor(
	val original: Product,

	// Core data used by each view holder
	val core: CoreProductListingData,

	val atcConfig: AddToCartConfig,
	val family: FamilyProductListingData,
	val rec: RecProductListingData,
	val fav: FavouritesProductListingData,
	val microsite: MicrositeProductListingData,

	val destination: ProductListingConfig.Destination,
	val sortId: String,

	val productGSPRListingData: ProductGSPRListingData? = null,

) : TrackableItem(), DisplayableProductListingItem, CartDisplayableItem, DisplayableProductDetailsItem, Serializable {

	/**
	 * Exposes the sortId passed to the constructor under the inherited SORT_ID name.
	 */
	override val SORT_ID: String = sortId

	companion object {

		fun create(
			item: Product,
			config: ProductListingConfig,
			isPromoted: Boolean = false,
			imageType: ProductImageType = ProductImageType.LISTING_V2,
			recInfo: ProductRecommendationItem? = null,
			recommendation: Recommendations? = null,
			fav: FavouritesProductListingData? = null,
			microsite: MicrositeProductListingData? = null,
			isFavorite: Boolean = false,
			sortId: String? = null,
			hasUserAdultConsent: Boolean = false,
			deliveryEstimation: CharSequence? = null,
		): ProductListingModel {

			// Feeds only the add-to-cart visibility flag computed below.
			val hasUnfairPrice = item.hasUnfairPrice()

			//Replace beneficiary and payer details in DSAUIModel
			val updatedDsaModel =
				recommendation?.itemsDSAUIModel?.copy(htmlContent = recommendation.itemsDSAUIModel?.htmlContent.orEmpty()
					.replace(
						oldValue = "%beneficiary%",
						newValue = item.dsa?.adsDSA?.beneficiary.orEmpty()
					).replace(
						oldValue = "%payer%",
						newValue = item.dsa?.adsDSA?.payer.orEmpty()
					))

			val dsaHidden = recommendation?.isRecFashion.normalize()

			val core = CoreProductListingData.create(
				item,
				config,
				isPromoted,
				imageType,
				isFavorite,
				updatedDsaModel,
				hasUserAdultConsent,
				dsaHidden,
				deliveryEstimation,
			)
			// The flag follows the unfair-price branch: an unfair-priced item shows add-to-cart
			// only while isNewUnfairProductsDisplayed is false. Otherwise it needs displayATC and
			// no microsite see-details label, so a microsite with a label gives false. This check
			// reads the microsite argument, not the default created below.
			val atcConfig =
				AddToCartConfig.create(
					item,
					config,
					if (hasUnfairPrice) !config.isNewUnfairProductsDisplayed
					else microsite?.seeDetailsLabel == null && config.displayATC
				)
			val family = FamilyProductListingData.create(item, config)
			val rec = RecProductListingData.create(
				isPromoted,
				recInfo,
				recommendation,
				config.isFashionRecEnabled,
			)

			// Missing favourites and microsite data fall back to created defaults, and a null
			// sortId becomes "recommendation_grid".
			return ProductListingModel(
				original = item,
				core = core,
				atcConfig = atcConfig,
				family = family,
				rec = rec,
				fav = fav ?: FavouritesProductListingData.create(),
				microsite = microsite ?: MicrositeProductListingData.create(config),
				destination = config.destination,
				sortId = sortId ?: "recommendation_grid",
				productGSPRListingData = if (item.gspr != null) {
					// A null GSPR button text or URL becomes empty text, and {OFFER_ID} in the URL
					// is replaced with the offer id.
					ProductGSPRListingData.create(
						buttonText = item.gspr?.buttonText.orEmpty(),
						gsprUrl = item.gspr?.url?.formattedUrl.orEmpty().replace(
							"{OFFER_ID}", item.offer.id.toString()
						)
					)
				} else {
					null
				}
			)
		}
	}
}

package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import java.util.Locale
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.extensions.getInfoText
import ro.calmero.android.cleancode._common.extensions.isOfferResealed
import ro.calmero.android.cleancode.product.presentation.listing_v2.util.ProductListingConfig
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_IS_PRICE_TOOLTIP_LISTING_ENABLED
import ro.calmero.android.holders.Product

/**
 * The price texts of a product card: the current price, the initial one struck through when the offer is discounted,
 * the discount and the lowest recent (legal) price, with the offer's info text behind its icon as the older card
 * shows it (not for a resealed offer, and only while the listings' price tooltip is switched on). A price the card
 * does not show is null.
 */
data class ProcessedProductPrices(
    val currentPrice: CharSequence?,
    val initialPrice: CharSequence? = null,
    val transitionPrice: CharSequence? = null,
    val recommendedRetailPrice: CharSequence? = null,
    val smallestPriceThirtyDays: CharSequence? = null,
    val discount: CharSequence? = null,
    val recycleWarrantyLabel: CharSequence? = null,
    val recycleWarrantyInfoBubbleText: String? = null,
    val legalPrice: CharSequence? = null,
    val priceInfoBubbleText: String? = null
) : Serializable {

    companion object {
        fun create(item: Product, config: ProductListingConfig, priceConfig: ProductListingConfig.PriceConfig): ProcessedProductPrices {
            val price = item.offer.price ?: return ProcessedProductPrices(currentPrice = null)
            val currency = price.currency?.name?.display ?: "Lei"
            val full = priceConfig == ProductListingConfig.PriceConfig.Full
            val discounted = price.initial > price.current
            return ProcessedProductPrices(
                currentPrice = format(price.current, currency),
                initialPrice = format(price.initial, currency).takeIf { full && discounted },
                discount = price.discount?.takeIf { full && it.isVisible && it.percent > 0 }?.let { "-${it.percent.toInt()}%" },
                smallestPriceThirtyDays = price.legal?.takeIf { full }?.let { format(it, currency) },
                priceInfoBubbleText = item.offer.getInfoText()?.takeIf { full && price.legal != null && !item.offer.isOfferResealed() &&
                    Injection.provideRemoteConfigAdapter().getBoolean(REMOTE_CONFIG_IS_PRICE_TOOLTIP_LISTING_ENABLED) }
            )
        }

        private fun format(value: Double, currency: String): String = String.format(Locale.US, "%.2f %s", value, currency)
    }
}

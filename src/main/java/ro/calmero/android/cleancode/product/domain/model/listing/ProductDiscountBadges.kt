package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable
import ro.calmero.android.holders.Offer

/** The badges over a card's picture: the discount, the Genius bonus and the Genius-only offer. */
data class ProductDiscountBadges(
    val discount: String?,
    val isGenius: Boolean,
    val isGeniusExclusive: Boolean
) : Serializable {
    companion object {
        /** Null when none of the three shows. */
        fun create(offer: Offer?, isGeniusBonusEnabled: Boolean, isGeniusExclusiveEnabled: Boolean): ProductDiscountBadges? {
            val discount = offer?.price?.discount?.takeIf { it.isVisible && it.percent > 0 }?.let { "-${it.percent.toInt()}%" }
            val genius = isGeniusBonusEnabled && offer?.flags?.supportsGenius == true
            val exclusive = isGeniusExclusiveEnabled && offer?.flags?.isGeniusExclusive == true
            return ProductDiscountBadges(discount, genius, exclusive).takeIf { discount != null || genius || exclusive }
        }
    }
}

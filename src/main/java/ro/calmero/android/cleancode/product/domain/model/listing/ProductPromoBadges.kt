/*
 * Wraps an offer's first unified promo badge; create returns null when the offer is null or has no
 * such badge.
 */
package ro.calmero.android.cleancode.product.domain.model.listing

import java.io.Serializable

import ro.calmero.android.cleancode._common.extensions.getFirstPromoUnifiedBadge
import ro.calmero.android.holders.Offer

class ProductPromoBadges(

	val first: ProductBadge

) : Serializable {

	companion object {
		fun create(offer: Offer?) =
			offer?.getFirstPromoUnifiedBadge()
				?.let { ProductPromoBadges(ProductBadge.fromUnifiedBadge(it)) }
	}
}

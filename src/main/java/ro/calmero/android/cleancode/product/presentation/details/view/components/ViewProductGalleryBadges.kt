package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import ro.calmero.android.cleancode.product.presentation.listing.ui.view.DiscountGiftBadgesView
import ro.calmero.android.holders.Offer

/** The offer's badges over the product page's pictures: its discount and its gift, as a recommendation card's. */
class ViewProductGalleryBadges @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : DiscountGiftBadgesView(context, attrs) {

    fun bind(offer: Offer, @Suppress("UNUSED_PARAMETER") isProductDetails: Boolean) = bind(offer)
}

package ro.calmero.android.cleancode.product.presentation.details.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.holders.Offer

/** The offer's badges over the product page's pictures: its discount and its gift; hidden when there are none. */
class ViewProductGalleryBadges @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(offer: Offer, @Suppress("UNUSED_PARAMETER") isProductDetails: Boolean) {
        val discount = offer.price?.discount?.takeIf { it.isVisible && it.percent > 0 }
        val labels = listOfNotNull(
            discount?.let { "-${it.percent.toInt()}%" },
            context.getString(R.string.listing_gift_badge).takeIf { !offer.gifts.isNullOrEmpty() }
        )
        text = labels.joinToString(" · ")
        isVisible = labels.isNotEmpty()
    }
}

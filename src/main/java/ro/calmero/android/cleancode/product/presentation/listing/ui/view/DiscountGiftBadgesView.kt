/*
 * Builds one line of text from an offer's discount and gift labels, and hides the view when
 * neither applies.
 */
package ro.calmero.android.cleancode.product.presentation.listing.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.holders.Offer

/** The badges over a recommendation card's picture: the offer's discount and its gift; hidden when there are none. */
open class DiscountGiftBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(offer: Offer) {
        // A discount counts only when it is flagged visible and is above zero percent; 12.7 shows
        // as "-12%", because toInt truncates.
        val discount = offer.price?.discount?.takeIf { it.isVisible && it.percent > 0 }
        val labels = listOfNotNull(
            discount?.let { "-${it.percent.toInt()}%" },
            context.getString(R.string.listing_gift_badge).takeIf { !offer.gifts.isNullOrEmpty() }
        )
        // Both labels give "-12% · " followed by the gift text; an empty list leaves the text
        // empty and the view gone.
        text = labels.joinToString(" · ")
        isVisible = labels.isNotEmpty()
    }

    fun hide() {
        isVisible = false
    }
}

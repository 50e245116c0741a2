/*
 * Joins the discount text, the Genius label and the Genius-only label into one line, and hides the
 * view when none of them applies.
 */
package ro.calmero.android.cleancode.product.presentation.listing.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.listing.ProductDiscountBadges

/** The badges over a card's picture: the discount, Genius and Genius-only; hidden when there are none. */
class GeniusAndDiscountBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(badges: ProductDiscountBadges?) {
        // The order is discount, Genius, then Genius-only. A null badges model leaves every entry
        // null, so the list is empty and the view is hidden.
        val labels = listOfNotNull(
            badges?.discount,
            context.getString(R.string.listing_genius_badge).takeIf { badges?.isGenius == true },
            context.getString(R.string.listing_genius_exclusive_badge).takeIf { badges?.isGeniusExclusive == true }
        )
        text = labels.joinToString(" · ")
        isVisible = labels.isNotEmpty()
    }
}

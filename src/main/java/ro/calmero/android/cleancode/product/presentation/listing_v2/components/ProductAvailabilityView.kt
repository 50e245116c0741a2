package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.holders.Availability

/**
 * The stock state of a card's offer ("In stock" in green, any other state in red); hidden without one and in the
 * new layout of unfair-priced products.
 */
class ProductAvailabilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun bind(availability: Availability?, priceCouponApplied: Boolean = false, isNewUnfairProductsLayout: Boolean = false) {
        text = availability?.text
        isVisible = !availability?.text.isNullOrEmpty() && !isNewUnfairProductsLayout
        setTextColor(context.getColorCompat(if (availability?.code == IN_STOCK) R.color.misc_green else R.color.misc_red))
    }

    private companion object {
        const val IN_STOCK = "in_stock"
    }
}

/*
 * Styles a text view as a secondary-coloured label with a small grey checkmark before the text,
 * all applied in bind.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ro.calmero.android.R

class ProductListingOtherOfferLabelTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    fun bind(label: String) {
        text = label

        // Only the start slot gets a drawable; a 0 for the other three slots means no drawable
        // there.
        setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_checkmark_grey_10dp,
            0,
            0,
            0
        )

        compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.material_padding_quarter)

        // A colour state list, rather than a single colour, lets the colour follow the view's
        // state.
        setTextColor(ContextCompat.getColorStateList(context, R.color.secondary_text))
    }
}

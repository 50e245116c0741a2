/*
 * Renders the promo campaign badge of a listing item, in one of two layouts chosen by the
 * promoBadgeViewType XML attribute. The regular type inflates a layout with 2dp middle dividers
 * and colours the badge text from the data. The fashion type inflates its own layout and keeps
 * that layout's text colour. bind shows the first badge or hides the whole view when there is no
 * data.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode.product.domain.model.listing.ProductBadge
import ro.calmero.android.cleancode.product.domain.model.listing.ProductPromoBadges

class ProductListingPromoBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Cleared only for the fashion type. While true, bind overrides the text colour on every call.
     */
    private var withCustomColors = true
    private val defaultTextColor: Int

    init {
        // The attribute defaults to 0, so a view declared without it uses the regular layout.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ProductListingPromoBadgesView, 0, 0)
        val layoutType = try {
            typedArray.getInteger(R.styleable.ProductListingPromoBadgesView_promoBadgeViewType, 0)
        } finally {
            // The typed array is recycled in finally, so it is released even if reading the
            // attribute throws.
            typedArray.recycle()
        }

        orientation = VERTICAL

        when (layoutType) {
            layoutTypeRegular -> {
                inflate(context, R.layout.include_product_listing_promo_badges_view, this)

                dividerDrawable = context.getDrawableCompat(R.drawable.divider_2dp)
                showDividers = SHOW_DIVIDER_MIDDLE
            }

            layoutTypeFashion -> {
                inflate(context, R.layout.include_product_listing_promo_badges_view_type_fashion, this)
                withCustomColors = false
            }

            else -> {
                // no-op
            }
        }


        // Set after the when block so the val is assigned on every path, including the no-op one.
        defaultTextColor = context.getColorCompat(R.color.misc_red)
    }

    fun bind(item: ProductPromoBadges?) {
        if (item != null) {
            // Only item.first is shown; the tvPromoCampaign text view comes from whichever layout
            // was inflated.
            findViewById<TextView>(R.id.tvPromoCampaign)?.bind(item.first)
            isVisible = true
        } else {
            isVisible = false
        }
    }

    private fun TextView.bind(data: ProductBadge) {
        text = data.label
        if (withCustomColors) {
            // A badge without its own colour falls back to the red default instead of keeping the
            // previous badge's colour.
            setTextColor(data.color ?: defaultTextColor)
        }
    }

    companion object {
        private const val layoutTypeRegular = 0
        private const val layoutTypeFashion = 1
    }
}

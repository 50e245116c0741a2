/*
 * Shows an informational card with an icon and a line of text on the same rounded grey ripple
 * background as the gift card. bind sets both values and routes taps on the whole card to the
 * caller's lambda.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.databinding.IncludeProductListingOtherOfferInfoBinding

class ProductListingOtherOfferInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the parent attaches the layout's children directly to this view, so
     * binding.root is the card itself.
     */
    private val binding = IncludeProductListingOtherOfferInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = context.getDrawableCompat(R.drawable.rounded_gray_ripple_rectangle_8dp)
    }

    fun bind(text: String, iconResId: Int, onClickListener: () -> Unit) {
        binding.tvInfo.text = text
        binding.ivInfo.setImageResource(iconResId)

        // The lambda is wrapped rather than stored, and each bind replaces the previous listener.
        binding.root.setOnClickListener { onClickListener() }
    }
}

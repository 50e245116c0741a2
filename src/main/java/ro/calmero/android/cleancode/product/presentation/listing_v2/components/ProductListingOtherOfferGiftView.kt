/*
 * Shows a gift item as a tappable card: an icon loaded with Glide, a name prefixed by an
 * accent-coloured gift label, an optional price line and an adult-content mask. Callers use only
 * bind, which runs one private helper for each field of the GiftItemModel. A tap anywhere on the
 * card opens the gift's product details as a standalone screen, keyed by the gift's pnk. The view
 * holds no state of its own beyond the inflated binding, so calling bind again simply overwrites
 * what is shown.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getDrawableCompat
import ro.calmero.android.cleancode.product.data.model.GiftItemModel
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsDestinationType
import ro.calmero.android.cleancode.product.presentation.details.util.ProductDetailsHelper
import ro.calmero.android.cleancode.product.presentation.details.view.ProductArgs
import ro.calmero.android.databinding.IncludeProductListingOtherOfferGiftBinding
import ro.calmero.android.holders.Price
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.PricesUtils

class ProductListingOtherOfferGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's children directly to this view, so
     * binding.root here is this ConstraintLayout itself.
     */
    private val binding = IncludeProductListingOtherOfferGiftBinding.inflate(LayoutInflater.from(context), this)

    init {
        background = context.getDrawableCompat(R.drawable.rounded_gray_ripple_rectangle_8dp)
    }

    /**
     * Each call resets the icon, texts, mask visibility and click target, so a recycled view never
     * shows values from a previous gift.
     */
    fun bind(data: GiftItemModel) {
        bindGiftIcon(data.iconUrl)
        bindGiftName(data.name)
        bindGiftPrice(data.price)
        bindGiftAdultMask(data.displayAdultMask)
        bindGiftClickListener(data.pnk)
    }

    private fun bindGiftIcon(iconUrl: String?) {
        binding.ivGiftIcon.apply {
            // Glide loads the image asynchronously and ties the request to this context's
            // lifecycle, so a rebind replaces any pending load into the same ImageView.
            Glide.with(context)
                .load(iconUrl)
                .into(this)
        }
    }

    private fun bindGiftAdultMask(displayAdultMask: Boolean) {
        binding.ivAdultOnlyMask.isVisible = displayAdultMask
    }

    private fun bindGiftName(name: String?) {
        binding.tvGiftName.apply {
            val giftLabel = context.getString(R.string.gift_label)
            // The label and the name are joined with one space. Only the label is coloured: with a
            // 5-character label, the span covers indices 0 to 4, and the space and name keep the
            // default colour.
            val spannable = SpannableStringBuilder("$giftLabel $name").apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
                    0, giftLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannable
        }
    }

    private fun bindGiftClickListener(giftPnk: String?) {
        // Since binding.root is this view, the whole card is clickable. The listener captures this
        // bind's pnk.
        binding.root.setOnClickListener { openProductDetails(giftPnk) }
    }

    private fun bindGiftPrice(price: Price?) {
        binding.tvGiftPrice.apply {
            // With no price the line is hidden rather than left empty. Otherwise the text is the
            // gift-value label, a space and the spannable price built from the current amount and
            // the currency's display name.
            if (price != null) {
                val giftValue = context.getString(R.string.gift_value)
                text = TextUtils.concat(giftValue, " ", PricesUtils.buildSpannableStringPrice(price.current, price.currency?.name?.display, false))
                isVisible = true
            } else {
                isVisible = false
            }
        }
    }

    private fun openProductDetails(pnk: String?) {
        // A Product is built with only partNumberKey set and wrapped in ProductArgs for the
        // standalone destination before handing it to ProductDetailsHelper.
        ProductArgs.create(
            product = Product().apply {
                partNumberKey = pnk.orEmpty()
            },
            destinationType = ProductDetailsDestinationType.Standalone
        ).let { ProductDetailsHelper.open(context, it) }
    }
}

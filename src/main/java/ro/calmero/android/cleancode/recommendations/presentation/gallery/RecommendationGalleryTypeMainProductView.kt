/*
 * A product card for the recommendation gallery, inflated into this FrameLayout. bind fills each
 * section of the card from a Product, and each private bind step sets its own text and visibility.
 * applyFairPriceProperties runs last and can hide sections that the earlier steps made visible.
 * The metro multiplier label is driven through a TextViewComponent wrapped by a bindable
 * component. At construction, the discount badge is raised above the card's elevation.
 */
package ro.calmero.android.cleancode.recommendations.presentation.gallery

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getFirstUnifiedBadgeForType
import ro.calmero.android.cleancode._common.extensions.getPriceWithBundle
import ro.calmero.android.cleancode._common.extensions.hasFamilyOptionAndIsNotResealed
import ro.calmero.android.cleancode._common.extensions.hasUnfairPrice
import ro.calmero.android.cleancode._common.extensions.hide
import ro.calmero.android.cleancode._common.viewcomponent.TextViewComponent
import ro.calmero.android.cleancode.product.presentation.details._metro.ProductMetroMultiplierBindableComponent
import ro.calmero.android.databinding.ItemProductRecommendationGalleryTypeMainBinding
import ro.calmero.android.holders.ARGB
import ro.calmero.android.holders.Product
import ro.calmero.android.utils.PricesUtils
import ro.calmero.android.utils.ProductUtils
import ro.calmero.android.utils.Utils
import ro.calmero.android.utils.ViewUtils

class RecommendationGalleryTypeMainProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemProductRecommendationGalleryTypeMainBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Initializers run in source order, and binding is declared above this block, so the views
     * already exist here.
     */
    init {
        bringDiscountViewToFront()
    }

    /**
     * Wraps tvMetroMultiplier so that ProductMetroMultiplierBindableComponent can set it from the
     * offer's first bundle.
     */
    private val metroMultiplierVhComponent = TextViewComponent().apply { instantiate(binding.tvMetroMultiplier) }
    private val metroMultiplierBindableComponent = ProductMetroMultiplierBindableComponent(metroMultiplierVhComponent)

    private fun bringDiscountViewToFront() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation only exists from Lollipop on. Giving the badge one unit more than the
            // card's elevation makes it draw above the card instead of underneath it.
            binding.itemProductListingBadgeDiscount.elevation = binding.cvItemListingGridProductContainer.cardElevation + 1
        }
    }

    /**
     * The call order matters. applyFairPriceProperties must come last because it overrides
     * visibility set by bindIncentivePromo, bindVendor, bindProductOptions and
     * bindDiscountAndGiftBadges.
     */
    fun bind(item: Product) {
        bindIcon(item)
        bindMultiplierLabel(item)
        bindName(item)
        bindRating(item)
        bindProductOptions(item)
        bindVendor(item)
        bindAvailability(item)
        bindIncentivePromo(item)
        bindPrices(item)
        bindDiscountAndGiftBadges(item)
        applyFairPriceProperties(item)
    }

    private fun bindIcon(item: Product) {
        binding.itemProductListingIcon.loadImage(item)
    }

    private fun bindMultiplierLabel(item: Product) {
        metroMultiplierBindableComponent.bind(item.offer.bundleFirst)
    }

    private fun bindName(item: Product) {
        // A missing offer or missing flags counts as not used.
        val isUsed = item.offer?.flags?.isUsed ?: false
        val productName = ProductUtils.getProductName(context, item, isUsed)

        with(binding.itemProductListingName) {
            if (productName != null && productName.isNotEmpty()) {
                this.text = productName
            }
            // A null or empty name leaves the previous text in place but hides it with INVISIBLE,
            // so the name still takes up space.
            visibility = if (productName != null && productName.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun bindRating(item: Product) {
        val ratingVisibility: Int
        var reviewsText: String? = null

        val feedback = item.feedback
        // A rating of 0 or less, or no feedback at all, hides both the stars and the raters count.
        if (feedback != null && feedback.rating > 0) {
            ratingVisibility = View.VISIBLE

            binding.itemProductListingRatingValue.apply {
                rating = feedback.rating
            }

            val reviews = feedback.reviews
            // When reviews or their count are missing, this is 0. No count text is built then, and
            // the raters label is hidden.
            val numberOfRaters = reviews?.count ?: 0

            if (numberOfRaters > 0) {
                reviewsText = numberOfRaters.toString()
            }
        } else {
            ratingVisibility = View.GONE
        }

        binding.itemProductListingRatingValue.visibility = ratingVisibility

        with(binding.itemProductListingRatersNumber) {
            if (reviewsText != null && reviewsText.isNotEmpty()) {
                visibility = View.VISIBLE
                this.text = reviewsText
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindProductOptions(item: Product) {
        // When the product has no family option or is resealed, the label is hidden with
        // INVISIBLE, so its space stays reserved.
        binding.itemProductListingOptionsLabel.visibility = if (item.hasFamilyOptionAndIsNotResealed()) View.VISIBLE else DEFAULT_HIDE_VISIBILITY
    }

    private fun bindAvailability(item: Product) {
        val availability = item.offer?.availability

        // A null availability hides the view through ViewUtils. Availability with empty text hides
        // it with GONE. Only non-empty text also colors the indicator.
        if (availability != null) {
            with(binding.itemProductListingAvailability) {
                val availabilityText = availability.text
                if (availabilityText != null && availabilityText.isNotEmpty()) {
                    visibility = View.VISIBLE
                    text = availabilityText
                    setAvailabilityIndicatorColor(availability.color)
                } else {
                    visibility = View.GONE
                }
            }
        } else {
            ViewUtils.hideViews(binding.itemProductListingAvailability)
        }
    }

    private fun setAvailabilityIndicatorColor(color: ARGB?) {
        // With no color, the indicator becomes transparent rather than keeping its old tint.
        val availabilityIndicatorColor: Int = if (color != null) {
            Utils.createColorFrom(color)
        } else {
            Color.TRANSPARENT
        }

        // Index 0 of compoundDrawables is the left drawable. It is mutated before tinting so the
        // color change does not reach other views sharing the same drawable state. Nothing changes
        // if it is absent or not a GradientDrawable.
        binding.itemProductListingAvailability.compoundDrawables[0]?.let { drawable ->
            (drawable.mutate() as? GradientDrawable)?.setColor(availabilityIndicatorColor)
        }
    }

    private fun bindIncentivePromo(item: Product) {
        // Only the first unified badge of type "characteristic" becomes the promo label.
        val unifiedBadge = item.offer?.getFirstUnifiedBadgeForType("characteristic")
        val unifiedBadgeLabel = unifiedBadge?.label
        val unifiedBadgeColor = unifiedBadge?.backgroundColor

        with(binding.itemProductListingIncentivePromo) {
            if (unifiedBadgeLabel != null && unifiedBadgeLabel.isNotEmpty()) {
                visibility = View.VISIBLE
                text = unifiedBadgeLabel

                // The text color changes only when the badge has a background color. Without one,
                // the current text color stays.
                unifiedBadgeColor?.let { setTextColor(Utils.getColorFromRGB(it.r, it.g, it.b)) }
            } else {
                visibility = DEFAULT_HIDE_VISIBILITY
            }
        }
    }

    private fun bindVendor(item: Product) {
        val vendorText =
            item.offer?.vendor?.name?.display?.let {
                Phrase.from(context, R.string.product_vendor_format)
                    .put("vendor_name", it)
                    .format()
            }

        with(binding.itemProductListingVendor) {
            if (vendorText != null && vendorText.isNotEmpty()) {
                visibility = View.VISIBLE
                text = vendorText
            } else {
                visibility = DEFAULT_HIDE_VISIBILITY
            }
        }
    }

    private fun bindPrices(item: Product) {
        var priceInitialLabelText: CharSequence? = null
        var priceCurrentLabelText: CharSequence? = null

        val priceWithBundleOfSelectedOffer = item.offer?.getPriceWithBundle()
        // For an unfair price, the starting_with string replaces the offer's own prefix on both
        // prices.
        val unfairPrefixLabel = if (item.hasUnfairPrice()) context.getString(R.string.starting_with) else null

        // Prices are built only if the price is marked visible or the offer is used. Otherwise
        // both texts stay null and both price views are cleared.
        if (priceWithBundleOfSelectedOffer != null && (priceWithBundleOfSelectedOffer.isVisible || item.offer?.flags?.isUsed == true)) {
            val currentPrice = priceWithBundleOfSelectedOffer.current
            val initialPrice = priceWithBundleOfSelectedOffer.initial
            val prefixLabel = unfairPrefixLabel ?: priceWithBundleOfSelectedOffer.prefix
            val suffixLabel = priceWithBundleOfSelectedOffer.suffix

            priceCurrentLabelText = PricesUtils.buildSpannableStringPrice(
                    currentPrice,
                    null,
                    false,
                    prefixLabel,
                    suffixLabel,
                    true,
                    false
                )

            // The initial price is built only when it differs from the current one, with the third
            // flag set unlike the current price. Equal prices leave it null.
            if (currentPrice != initialPrice) {
                priceInitialLabelText = PricesUtils.buildSpannableStringPrice(initialPrice, null, true,
                    prefixLabel,
                    suffixLabel, true, false)
            }
        }

        with(binding.itemProductListingPriceInitial) {
            text = priceInitialLabelText
            // Visibility comes only from shouldDisplayOldPrice. It does not check whether an
            // initial price text was built above.
            visibility = if (ProductUtils.shouldDisplayOldPrice(item)) View.VISIBLE else DEFAULT_HIDE_VISIBILITY
        }

        binding.itemProductListingPriceCurrent.text = priceCurrentLabelText
    }

    private fun bindDiscountAndGiftBadges(item: Product) {
        // With an unfair price the discount badge is hidden. Otherwise the badge binds itself from
        // the offer.
        if (item.hasUnfairPrice()) {
            binding.itemProductListingBadgeDiscount.hide()
        } else {
            binding.itemProductListingBadgeDiscount.bind(item.offer)
        }
    }

    private fun applyFairPriceProperties(item: Product) {
        // Hides the promo, vendor, options and discount views after they were bound, overriding
        // any earlier VISIBLE setting.
        if (item.hasUnfairPrice()) {
            binding.itemProductListingIncentivePromo.hide()
            binding.itemProductListingVendor.hide()
            binding.itemProductListingOptionsLabel.hide()
            binding.itemProductListingBadgeDiscount.hide()
        }
    }

    companion object {
        /**
         * INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
         */
        private const val DEFAULT_HIDE_VISIBILITY = View.INVISIBLE
    }
}

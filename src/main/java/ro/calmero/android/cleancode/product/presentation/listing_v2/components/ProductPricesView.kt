package ro.calmero.android.cleancode.product.presentation.listing_v2.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.text.toSpannableString
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColorCompat
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.extensions.normalize
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.listing.ProcessedProductPrices
import ro.calmero.android.databinding.IncludeProductPricesViewBinding

/** Product card prices view. */
class ProductPricesView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

	/**
	 * Inflating with this view as root attaches the layout directly to it.
	 */
	private val binding =
		IncludeProductPricesViewBinding.bind(
			inflate(context, R.layout.include_product_prices_view, this),
		)

	init {
		orientation = VERTICAL
	}

	/** Attach same click listener to info icons. */
	fun setInfoClickListener(clickListener: OnClickListener)
	{
		with(binding) {
			tvRecommendedRetailPrice.setOnClickListener(clickListener)
			tvSmallestPriceThirtyDays.setOnClickListener(clickListener)
		}
	}

	/** Attach click listener to recycle warranty label. */
	fun setRecycleWarrantyClickListener(clickListener: OnClickListener)
	{
		binding.tvRecycleWarranty.setOnClickListener(clickListener)
	}

	/**
	 * Binds the prices for this card.
	 *
	 * @param prices [ProcessedProductPrices] instance that contains the prices to render.
	 * @param isNewUnfairProductsDisplayed boolean that represents whether the new implementation of unfair products should be displayed.
	 * @param shouldDisplayPriceOnMultipleLines boolean that represents whether the product prices should be rendered on multiple lines.
	 */
	fun bind(
		prices: ProcessedProductPrices,
		isNewUnfairProductsDisplayed: Boolean? = false,
		shouldDisplayPriceOnMultipleLines: Boolean = false,
	) {
		// In the new unfair-products mode every price row is hidden and no info icon is bound.
		if (isNewUnfairProductsDisplayed.normalize()) {
			with(binding) {
				tvPriceInitial.visibility = View.GONE
				tvRecommendedRetailPrice.visibility = View.GONE
				tvCurrentPrice.visibility = View.GONE
				tvSmallestPriceThirtyDays.visibility = View.GONE
				tvDiscount.visibility = View.GONE
				tvRecycleWarranty.visibility = View.GONE
				tvPriceLegal.visibility = View.GONE
			}
			return
		}

		with(binding) {
			tvPriceInitial.setTextAndVisibility(prices.initialPrice)
			tvRecommendedRetailPrice.setTextAndVisibility(prices.recommendedRetailPrice)

			tvCurrentPrice.setTextAndVisibility(
				when {
					// Both prices render as "current / transition" with a secondary-colour
					// separator; on multiple lines the transition price moves to a second line, so
					// up to 2 lines are allowed.
					prices.currentPrice != null && prices.transitionPrice != null -> {
						tvCurrentPrice.maxLines = if (shouldDisplayPriceOnMultipleLines) 2 else 1
						SpannableStringBuilder()
							.append(prices.currentPrice.trim())
							.append(
								" / ".getColored(
									tvCurrentPrice.context.getColorCompat(R.color.secondary_text),
								),
							)
							.append(
								if (shouldDisplayPriceOnMultipleLines) {
									"\n"
								} else {
									""
								},
							)
							.append(prices.transitionPrice.trim().toSpannableString())
					}
					prices.currentPrice != null -> {
						prices.currentPrice.trim()
					}
					else -> {
						null
					}
				},
			)

			tvSmallestPriceThirtyDays.setTextAndVisibility(prices.smallestPriceThirtyDays)
			tvDiscount.setTextAndVisibility(prices.discount)

			// The recycle warranty icon depends only on its own bubble text, not on the price info
			// text.
			val shouldDisplayInfoIcon = prices.recycleWarrantyInfoBubbleText.isNullOrEmpty().not()
			tvRecycleWarranty.apply {
				setTextAndVisibility(prices.recycleWarrantyLabel)
				bindInfoIcon(
					textView = this,
					shouldDisplayIcon = shouldDisplayInfoIcon,
					drawableRes = R.drawable.ic_info_recycle_warranty,
				)
			}

			tvPriceLegal.setTextAndVisibility(prices.legalPrice)
		}

		// Bind the info icon of the associated TextView.
		bindInfoIcon(prices)
	}

	/**
	 * Bind the info icon of the recommended retail price or the smallest price in the last 30 days label
	 * if there is a price info tooltip text.
	 */
	private fun bindInfoIcon(prices: ProcessedProductPrices)
	{
		val shouldDisplayInfoIcon = prices.priceInfoBubbleText.isNullOrEmpty().not()
		// Without tooltip text the price info icons are left untouched.
		if (shouldDisplayInfoIcon.not()) return

		val isRrpDisplayed = binding.tvRecommendedRetailPrice.isVisible
		val isSp30DaysDisplayed = binding.tvSmallestPriceThirtyDays.isVisible

		when {
			// When both labels are shown only the recommended retail price carries the icon; the
			// other label's icon is cleared.
			isRrpDisplayed && isSp30DaysDisplayed -> {
				bindInfoIcon(binding.tvRecommendedRetailPrice, true)
				bindInfoIcon(binding.tvSmallestPriceThirtyDays, false)
			}
			isRrpDisplayed -> bindInfoIcon(binding.tvRecommendedRetailPrice, true)
			isSp30DaysDisplayed -> bindInfoIcon(binding.tvSmallestPriceThirtyDays, true)
		}
	}

	private fun bindInfoIcon(
		textView: TextView,
		shouldDisplayIcon: Boolean,
		@DrawableRes drawableRes: Int = R.drawable.ic_new_listing_price_info,
	) {
		// Resource id 0 means no drawable; only the end slot may hold an icon, and the other slots
		// are cleared.
		textView.setCompoundDrawablesWithIntrinsicBounds(
			0,
			0,
			when (shouldDisplayIcon) {
				true -> drawableRes
				else -> 0
			},
			0,
		)
	}
}

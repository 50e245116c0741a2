/*
 * Shows the e-credit entry in the product details list, with the whole row clickable. The row
 * holds the best instalment formatted as a price and a pluralized count of credit offers.
 * prefixSuffixAndCurrency chooses how the price is decorated, and bind passes those values to
 * PricesUtils.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.app.EmagAppVersion
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemECredit
import ro.calmero.android.databinding.ItemProductDetailsEcreditBinding
import ro.calmero.android.utils.ConstantsApi
import ro.calmero.android.utils.PricesUtils

class ProductDetailsEcreditVH(
	view: View,
	onEcreditProductClickFn: () -> Unit
) : RecyclerView.ViewHolder(view) {

	private val binding = ItemProductDetailsEcreditBinding.bind(view)

	init {
		itemView.setOnClickListener {
			onEcreditProductClickFn()
		}
	}

	fun bind(item: ProductDetailsItemECredit) {
		// Destructuring follows the Triple order from prefixSuffixAndCurrency: prefix, period
		// suffix, then currency, which is null on the Hungary build.
		val (priceDecimalPrefix, instalmentPeriodSuffix, currency) =
			prefixSuffixAndCurrency(item.currency)

		// If bestInstallment or its value is null, installmentValue is null and the price text is
		// set to null.
		val installmentValue = item.bestInstallment?.value?.let {
			PricesUtils.buildSpannableStringPrice(
				it.toDouble(), currency, false, priceDecimalPrefix,
				instalmentPeriodSuffix, true, false
			)
		}
		binding.tvEcreditPrice.text = installmentValue

		val count = item.offersCount.toString()
		val tvTotalCreditOffers = binding.tvTotalCreditOffers
		if (count.isNotEmpty()) {
			// The parsed count both picks the plural form and fills the format, so an offersCount
			// of 3 selects the form for 3 and prints 3. A count that does not parse falls back to
			// 0.
			tvTotalCreditOffers.text = String.format(
				tvTotalCreditOffers.resources.getQuantityString(
					R.plurals.label_offer_count, count.toIntOrNull() ?: 0
				),
				count.toIntOrNull() ?: 0
			)
			tvTotalCreditOffers.visibility = View.VISIBLE
		} else {
			tvTotalCreditOffers.visibility = View.GONE
		}
	}

	private fun prefixSuffixAndCurrency(currency: String): Triple<String?, String, String?> {
		val context = itemView.context
		val isHungaryVersion = ConstantsApi.CURRENT_VERSION_TYPE == EmagAppVersion.Hungary
		val instalmentPeriodSuffix = context.resources.getString(R.string.ecredit_suffix_label)
		// Hungary shows neither the prefix nor the currency
		val priceDecimalPrefix = if (isHungaryVersion) { // e.g: from
			null
		} else {
			context.resources.getString(R.string.starting_with)
		}
		val actualCurrency = if (isHungaryVersion) {
			null
		} else {
			currency
		}
		return Triple(priceDecimalPrefix, instalmentPeriodSuffix, actualCurrency)
	}

	internal companion object {
		val RES_ID_LAYOUT = R.layout.item_product_details_ecredit
	}
}

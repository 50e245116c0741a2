/*
 * Fills a configurator row from the item's data. The headline, body, button text and icon each go
 * through the visibility-setting extensions, with GONE passed for the icon. Clicking the button
 * calls onClickConfigFn with the data's link and ref.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.setImageAndVisibility
import ro.calmero.android.cleancode._common.extensions.setTextAndVisibility
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemConfigurator
import ro.calmero.android.databinding.ItemProductDetailsConfiguratorBinding

internal class ProductDetailsConfiguratorVH(
	view: View,
	val onClickConfigFn: (pageUrl: String, logName: String?) -> Unit
) : RecyclerView.ViewHolder(view) {

	private val binding = ItemProductDetailsConfiguratorBinding.bind(view)

	fun bind(configurator: ProductDetailsItemConfigurator) {
		val data = configurator.data
		with(data) {
			binding.tvConfiguratorHeadline.setTextAndVisibility(headline)
			binding.tvConfiguratorBody.setTextAndVisibility(bodyText)
			binding.btnConfigurator.setTextAndVisibility(buttonText)
			binding.ivIcon.setImageAndVisibility(icon, View.GONE)
		}

		binding.btnConfigurator.setOnClickListener {
			// A null link is passed on as an empty string, while a null ref stays null, as the
			// callback's logName is nullable.
			onClickConfigFn(data.link ?: "", data.ref)
		}
	}

	internal companion object {
		val RES_ID_LAYOUT = R.layout.item_product_details_configurator
	}
}

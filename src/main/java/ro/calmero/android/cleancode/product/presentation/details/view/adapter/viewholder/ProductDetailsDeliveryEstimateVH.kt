/*
 * Binds a delivery-estimate row whose root view must be a ViewDeliveryEstimate, since the cast in
 * estimateView fails otherwise. Both callbacks are handed to the view once at construction, and
 * bind forwards the whole item to it.
 */
package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.R
import ro.calmero.android.cleancode.delivery_v2._estimation.presentation.view.component.ViewDeliveryEstimate
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDeliveryEstimation

class ProductDetailsDeliveryEstimateVH(
	view: View,
	onClickCallbackFn: (isFulfilled: Boolean) -> Unit,
	fastCheckoutCallbackFn: ((orderId: String) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

	private val estimateView get() = (itemView as ViewDeliveryEstimate)

	init {
		estimateView.run {
			this.onClickCallbackFn = onClickCallbackFn
			// fastCheckoutCallbackFn defaults to null, so holders built without it pass null to
			// the view.
			this.fastCheckoutCallbackFn = fastCheckoutCallbackFn
		}
	}

	fun bind(item: ProductDetailsItemDeliveryEstimation) {
		estimateView.bind(item)
	}

	internal companion object {
		val RES_ID_LAYOUT = R.layout.item_product_details_delivery_estimate
	}
}

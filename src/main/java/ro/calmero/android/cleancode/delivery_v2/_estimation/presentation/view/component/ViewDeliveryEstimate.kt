package ro.calmero.android.cleancode.delivery_v2._estimation.presentation.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.ProductDetailsItemDeliveryEstimation
import ro.calmero.android.databinding.DeliveryEstimateLineBinding

/**
 * The product page's delivery estimate: one line by courier to the user's locality and one to the pickup point, each
 * where it is estimated. A click asks for the delivery location, telling whether one is already known.
 */
class ViewDeliveryEstimate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onClickCallbackFn: ((isFulfilled: Boolean) -> Unit)? = null
    var fastCheckoutCallbackFn: ((orderId: String) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun bind(item: ProductDetailsItemDeliveryEstimation) {
        removeAllViews()
        addLine(R.string.delivery_estimate_standard_delivery_title, item.courierEstimation, item.location?.locality?.name)
        addLine(R.string.delivery_estimate_easybox_delivery_title, item.pickupEstimation, item.pickupPoint?.name)
        setOnClickListener { onClickCallbackFn?.invoke(item.location?.locality != null) }
    }

    private fun addLine(title: Int, estimation: CharSequence?, place: String?) {
        if (estimation == null) return
        with(DeliveryEstimateLineBinding.inflate(LayoutInflater.from(context), this, true)) {
            tvDeliveryEstimateType.setText(title)
            tvDeliveryEstimationDate.text = estimation
            tvDeliveryEstimateSubtitle.text = place
            tvDeliveryEstimateSubtitle.isVisible = place != null
        }
    }
}

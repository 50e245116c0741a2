package ro.calmero.android.cleancode.product.presentation.details.view.adapter.viewholder.v2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ro.calmero.android.R
import ro.calmero.android.cleancode.product.domain.model.v2.ProductDetailsItemDeliveryEstimationHeader

/**
 * The fastest delivery of the product, one line at the top of the page.
 */
class ProductDetailsDeliveryEstimationHeaderVH(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: ProductDetailsItemDeliveryEstimationHeader) {
        (itemView as TextView).text = item.estimationLabel
    }

    companion object {
        val layout = R.layout.item_product_details_delivery_estimation_header
    }
}

/*
 * Produces the delivery estimation header for product details: one green-coloured line joining the
 * fastest delivery's processed prefix and label as "prefix: label". create returns null, so no
 * header, unless the item allows delivery estimation, the unfair-price mode is off, and both texts
 * are non-blank.
 */
package ro.calmero.android.cleancode.product.domain.model.v2

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getColored
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.delivery_v2._estimation.data.model.response.GetNewDeliveryEstimationResponse
import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.product.domain.model.ProductDomainLayer

data class ProductDetailsItemDeliveryEstimationHeader private constructor(
    val estimationLabel: CharSequence
) : DisplayableProductDetailsItem {

    override val SORT_ID: String = "delivery_cutoff"

    companion object {

        fun create(
            item: ProductDomainLayer,
            estimationData: GetNewDeliveryEstimationResponse?,
            isUnfairPriceEnabled: Boolean
        ): ProductDetailsItemDeliveryEstimationHeader? {
            if (item.allowDeliveryEstimation && !isUnfairPriceEnabled) {
                val prefix: String = estimationData?.data?.fastestDelivery?.processedPrefix.orEmpty()
                val title: String = estimationData?.data?.fastestDelivery?.processedLabel.orEmpty()
                // These are blank checks, not only null checks. A prefix "Delivery" with a label
                // of "  " yields no header instead of a dangling "Delivery: ".
                if (prefix.isNotBlank() && title.isNotBlank()) {
                    return ProductDetailsItemDeliveryEstimationHeader(
                        "$prefix: $title".getColored(Pocket.getColor(R.color.green_delivery_estimate))
                    )
                }
            }
            return null
        }
    }
}

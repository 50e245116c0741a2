/*
 * Builds a flash-deals product-details item from the product's flash deals campaign, but only when
 * a campaign exists and reports itself active; otherwise create returns null. The campaign is
 * converted into FlashDealsDetails, and the item uses a sort id for first priority.
 */
package ro.calmero.android.cleancode.product.domain.model

import java.io.Serializable

import ro.calmero.android.cleancode._common.extensions.asFlashDeals
import ro.calmero.android.cleancode._common.extensions.getFlashDealsCampaign
import ro.calmero.android.cleancode.recommendations_v2.domain.model.FlashDealsDetails

data class ProductDetailsItemFlashDeals private constructor(
    val data: FlashDealsDetails
) : DisplayableProductDetailsItem, Serializable {

    companion object {
        fun create(item: ProductDomainLayer): ProductDetailsItemFlashDeals? {
            val flashDealCampaign = item.product.getFlashDealsCampaign()
            return if (flashDealCampaign != null && flashDealCampaign.isActive()) {
                ProductDetailsItemFlashDeals(flashDealCampaign.asFlashDeals())
            } else null
        }
    }

    override val SORT_ID: String = "SORT_ID_PRIORITY_FIRST"

}

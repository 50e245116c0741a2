/*
 * Builds the product page's multiple-voucher item only through create, which maps each available
 * voucher of a campaign response to a card model. It returns null when the response or its list is
 * missing or the mapped list is empty, so an item never holds an empty list.
 */
package ro.calmero.android.cleancode.vouchers.domain.model.details

import ro.calmero.android.cleancode.product.domain.model.DisplayableProductDetailsItem
import ro.calmero.android.cleancode.vouchers.data.model.GetVoucherCampaignResponse
import ro.calmero.android.holders.Url

/**
 * The vouchers of the product's voucher campaign that the user can still take, one card each.
 */
class ProductDetailsItemMultipleVouchers private constructor(val vouchers: List<VoucherProductDetailsUIModel>) :
    DisplayableProductDetailsItem {

    override val SORT_ID = "multiple_vouchers"

    companion object {
        /**
         * Two available vouchers give an item of two cards, both built with the fixed false flag;
         * an empty list gives null.
         */
        fun create(
            data: GetVoucherCampaignResponse?,
            productId: String,
            productUrl: Url?,
            isPersonalizationVouchersEnabled: Boolean
        ): ProductDetailsItemMultipleVouchers? = data?.availableVouchers
            ?.map { VoucherProductDetailsUIModel.create(it, productId, productUrl, false, isPersonalizationVouchersEnabled) }
            ?.takeIf { it.isNotEmpty() }
            ?.let { ProductDetailsItemMultipleVouchers(it) }
    }
}

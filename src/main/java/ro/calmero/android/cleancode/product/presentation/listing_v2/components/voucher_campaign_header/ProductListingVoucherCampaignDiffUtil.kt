/*
 * Tells DiffUtil how to match and compare the mixed items of the voucher campaign header list.
 * Items are matched by campaignId, by id, or by plain equality, depending on their runtime type.
 * Contents are compared with equals. When a VoucherProgressCampaignDataModel changes its
 * isExpanded flag, the Payload value lets a bound row be updated partly instead of being rebound
 * in full.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header

import androidx.recyclerview.widget.DiffUtil

import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem

class ProductListingVoucherCampaignDiffUtil {

    enum class Payload {
        UpdateExpandState
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<DisplayableListingCampaignItem> = object : DiffUtil.ItemCallback<DisplayableListingCampaignItem>() {
            override fun areItemsTheSame(oldItem: DisplayableListingCampaignItem, newItem: DisplayableListingCampaignItem): Boolean {
                // A pair of different runtime types falls through to the last branch, so it
                // matches only if the two items are equal.
                return if (oldItem is VoucherProgressCampaignDataModel && newItem is VoucherProgressCampaignDataModel) {
                    oldItem.campaignId == newItem.campaignId
                } else if (oldItem is CampaignVoucherItem && newItem is CampaignVoucherItem) {
                    oldItem.id == newItem.id
                } else oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: DisplayableListingCampaignItem, newItem: DisplayableListingCampaignItem) = oldItem == newItem
            override fun getChangePayload(oldItem: DisplayableListingCampaignItem, newItem: DisplayableListingCampaignItem): Any? {
                return if (oldItem is VoucherProgressCampaignDataModel && newItem is VoucherProgressCampaignDataModel) {
                    // The payload is returned whenever isExpanded differs, even if other fields
                    // changed as well.
                    if (oldItem.isExpanded != newItem.isExpanded) {
                        Payload.UpdateExpandState
                    } else super.getChangePayload(oldItem, newItem)
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }
}

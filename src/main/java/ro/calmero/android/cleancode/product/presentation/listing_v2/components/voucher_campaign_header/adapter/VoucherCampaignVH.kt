/*
 * Shows one campaign voucher row: its header gets the benefit title and end resource, and
 * throttled clicks on the whole row pass the bound item to onCampaignVoucherClick. The nested
 * Delegator claims any CampaignVoucherItem and creates holders that share its callback.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import ro.calmero.android.cleancode._common.extensions.clicksWithThrottle
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.databinding.VoucherCampaignItemBinding

class VoucherCampaignVH(
    private val binding: VoucherCampaignItemBinding,
    val onCampaignVoucherClick: ((item: CampaignVoucherItem) -> Unit)?
) : LiveVH<CampaignVoucherItem>(binding.root) {

    /**
     * Payloads are ignored, so each bind redoes the header and the click subscription.
     */
    override fun bind(data: CampaignVoucherItem, payloads: List<Any>?) {
        binding.run {
            viewHeader.bind(data.personalizedBenefit.title, data.endResource)

            // Each click goes through clicksWithThrottle and then invokes the callback with the
            // item captured at this bind, and does nothing if no callback was given.
            root.clicksWithThrottle().subscribe {
                onCampaignVoucherClick?.invoke(data)
            }
        }
    }

    class Delegator(
        val onCampaignVoucherClick: ((item: CampaignVoucherItem) -> Unit)? = null
    ) : VHDelegator<CampaignVoucherItem>() {
        override fun matchesViewType(item: Any) = item is CampaignVoucherItem
        override fun create(parent: ViewGroup) = VoucherCampaignVH(
            binding = VoucherCampaignItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCampaignVoucherClick = onCampaignVoucherClick
        )

    }

}

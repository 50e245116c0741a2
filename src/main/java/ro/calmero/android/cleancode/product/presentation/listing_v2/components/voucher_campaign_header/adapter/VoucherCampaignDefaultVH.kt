/*
 * Binds a voucher campaign that has no progress data into an expandable card with a header, a
 * description and a save-voucher button. The Delegator builds the holder with two optional
 * callbacks. It claims only campaign models whose voucherProgressData is null. A header click only
 * reports the toggled state through onVoucherExpandClick. The layout opens or closes on a later
 * bind that carries the new isExpanded, either as a full bind or as an UpdateExpandState payload.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.ProductListingVoucherCampaignDiffUtil
import ro.calmero.android.databinding.VoucherCampaignDefaultItemBinding

class VoucherCampaignDefaultVH(
    private val binding: VoucherCampaignDefaultItemBinding,
    val onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)? = null,
    val onVoucherExpandClick: ((campaignId: String, isExpanded: Boolean) -> Unit)? = null
) : LiveVH<VoucherProgressCampaignDataModel>(binding.root) {

    override fun bind(data: VoucherProgressCampaignDataModel, payloads: List<Any>?) {
        // A non-empty payload list means a partial update, and only its first payload is checked.
        // A payload other than UpdateExpandState does nothing. In both cases the full bind below
        // is skipped.
        if (!payloads.isNullOrEmpty()) {
            when (payloads.firstOrNull()) {
                ProductListingVoucherCampaignDiffUtil.Payload.UpdateExpandState -> expandVoucher(data.isExpanded)
            }
            return
        }

        with(binding) {
            setVoucherButton(data, onSaveVoucherButtonClick)
            setupExpandableVoucherNameContainer(data.campaignId)
            expandVoucher(data.isExpanded)
            viewHeader.bind(data.voucherTitle, data.endResource)
            tvVoucherDescription.text = data.voucherDescription
        }
    }

    fun expandVoucher(expanded: Boolean) {
        binding.expandableLayoutContainer.apply {
            // Leaves early when the container already matches, so the chevron is turned only on a
            // real change. For example, rebinding an already expanded card with expanded = true
            // leaves both views untouched.
            if ((this.visibility == View.VISIBLE) == expanded) return

            visibility = if (expanded) View.VISIBLE else View.GONE
            binding.viewHeader.rotateChevron(!expanded)
        }
    }

    private fun setupExpandableVoucherNameContainer(campaignId: String) {
        binding.viewHeader.setOnClickListener {
            // The next state comes from the current visibility, not from the bound model. A
            // visible container sends false, and a gone one sends true.
            val isExpanded = binding.expandableLayoutContainer.visibility == View.VISIBLE
            onVoucherExpandClick?.invoke(campaignId, !isExpanded)
        }
    }

    private fun setVoucherButton(
        data: VoucherProgressCampaignDataModel,
        onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)?
    ) {
        // A disabled button gets the green checkmark as its start drawable. An enabled one gets
        // null, which clears a checkmark left over from a recycled item.
        val startDrawable = if (!data.isVoucherButtonEnabled) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_checkmark_green_10dp)
        } else {
            null
        }

        with(binding.saveVoucherButton) {
            text = data.voucherButtonText
            // A click does nothing when the model has no voucher code or no callback was given.
            setOnClickListener { data.voucherCode?.let { onSaveVoucherButtonClick?.invoke(it) } }
            isEnabled = data.isVoucherButtonEnabled
            setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null)
        }
    }

    class Delegator(
        val onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)? = null,
        val onVoucherExpandClick: ((campaignId: String, isExpanded: Boolean) -> Unit)? = null
    ) : VHDelegator<VoucherProgressCampaignDataModel>() {

        override fun create(parent: ViewGroup): VoucherCampaignDefaultVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = VoucherCampaignDefaultItemBinding.inflate(inflater, parent, false)
            return VoucherCampaignDefaultVH(binding, onSaveVoucherButtonClick, onVoucherExpandClick)
        }

        override fun matchesViewType(item: Any): Boolean {
            return item is VoucherProgressCampaignDataModel && item.voucherProgressData == null
        }
    }
}

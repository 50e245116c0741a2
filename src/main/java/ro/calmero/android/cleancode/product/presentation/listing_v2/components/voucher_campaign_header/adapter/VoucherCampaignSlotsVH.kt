/*
 * Renders a voucher progress campaign as an expandable card with a header, a description, a
 * save-voucher button and a row of numbered image slots. A bind with no payload sets up every
 * view, while a bind with a payload only updates the expanded state. Expansion is driven from
 * outside. A header click reports the opposite of the container's current visibility through
 * onVoucherExpandClick, and the new state comes back as data.isExpanded on a later bind. The
 * nested Delegator accepts only models that carry slots and gives every holder it creates the same
 * two callbacks.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ro.calmero.android.R
import ro.calmero.android.cleancode._common.extensions.getOriginal
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.ProductListingVoucherCampaignDiffUtil
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.ImageSlotItem
import ro.calmero.android.cleancode.vouchers.data.model.VoucherProgressSlots
import ro.calmero.android.databinding.VoucherCampaignPproductSlotsItemBinding

class VoucherCampaignSlotsVH(
    private val binding: VoucherCampaignPproductSlotsItemBinding,
    val onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)? = null,
    val onVoucherExpandClick: ((campaignId: String, expand: Boolean) -> Unit)? = null
) : LiveVH<VoucherProgressCampaignDataModel>(binding.root) {

    override fun bind(data: VoucherProgressCampaignDataModel, payloads: List<Any>?): Unit = binding.run {
        // Only the first payload is looked at, and a payload other than UpdateExpandState leaves
        // every view as it was.
        if (payloads.isNullOrEmpty().not()) {
            val payload = payloads!!.first()
            if (payload == ProductListingVoucherCampaignDiffUtil.Payload.UpdateExpandState) {
                expandVoucher(expanded = data.isExpanded)
            }
        } else {
            expandVoucher(data.isExpanded)
            setupExpandableVoucherNameContainer(campaignId = data.campaignId)
            setVoucherButton(data, onSaveVoucherButtonClick)

            viewHeader.bind(data.voucherTitle, data.endResource)

            tvVoucherDescription.text = data.voucherDescription
            tvVoucherDescription.maxLines = 2

            // The Delegator only accepts models whose slots are non-null, so this branch normally
            // runs and sets the list's visibility on each full bind.
            data.voucherProgressData?.slots?.let { slots ->
                showProductImages(slots)
            }
        }
    }


    private fun showProductImages(slots: VoucherProgressSlots) {
        // A zero or negative slot count hides the list, and no items are bound.
        if (slots.all <= 0) {
            binding.productsImagesList.isVisible = false
            return
        }

        binding.productsImagesList.isVisible = true
        val imagesFromApi = slots.images ?: emptyList()
        val numberOfNonEmptySlots = imagesFromApi.size
        // Builds one item per slot, labelled from 1, and pairs it with the image at the same index
        // when there is one. For example, all = 4 with 2 images gives items 1 and 2 with an image
        // and true, and items 3 and 4 with null and false. Images beyond all are dropped.
        val combinedList = (0 until slots.all).map { i ->
            ImageSlotItem(
                imagesFromApi.getOrNull(i)?.getOriginal(),
                (i + 1).toString(),
                i < numberOfNonEmptySlots
            )
        }
        binding.productsImagesList.bind(combinedList)
    }

    private fun setupExpandableVoucherNameContainer(campaignId: String) {
        binding.viewHeader.setOnClickListener {
            // Reads what is on screen rather than data.isExpanded. The listener itself does not
            // toggle the container, so the view only changes when the callback's owner rebinds
            // with the new state.
            val isExpanded = binding.expandableLayoutContainer.isVisible
            onVoucherExpandClick?.invoke(campaignId, isExpanded.not())
        }
    }

    fun expandVoucher(expanded: Boolean) {
        // Returning early when nothing changes keeps repeated binds with the same state from
        // calling rotateChevron again.
        if (binding.expandableLayoutContainer.isVisible == expanded) return

        binding.expandableLayoutContainer.isVisible = expanded
        binding.viewHeader.rotateChevron(!expanded)
    }

    private fun setVoucherButton(
        item: VoucherProgressCampaignDataModel,
        onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)?
    ) = binding.run {
        // The checkmark shows only on a disabled button. Otherwise null clears any drawable left
        // over from a previous item bound to this holder.
        val leftDrawable = if (!item.isVoucherButtonEnabled) {
            ContextCompat.getDrawable(root.context, R.drawable.ic_checkmark_green_10dp)
        } else null
        saveVoucherButton.run {
            this.text = item.voucherButtonText
            // A click does nothing when voucherCode is null, and the listener is replaced on each
            // full bind.
            this.setOnClickListener { item.voucherCode?.let { onSaveVoucherButtonClick?.invoke(it) } }
            this.isEnabled = item.isVoucherButtonEnabled
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
        }
    }


    class Delegator(
        val onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)? = null,
        val onVoucherExpandClick: ((campaignId: String, expand: Boolean) -> Unit)? = null
    ) : VHDelegator<VoucherProgressCampaignDataModel>() {
        override fun matchesViewType(item: Any) = item is VoucherProgressCampaignDataModel && item.voucherProgressData?.slots != null

        override fun create(parent: ViewGroup): VoucherCampaignSlotsVH {
            return VoucherCampaignSlotsVH(
                binding = VoucherCampaignPproductSlotsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onSaveVoucherButtonClick = onSaveVoucherButtonClick,
                onVoucherExpandClick = onVoucherExpandClick
            )
        }

    }

}

/*
 * Binds a voucher campaign that has progress data into an expandable card with a header, a
 * description and a save-voucher button, plus a progress bar with a moving thumb. bind first
 * handles payload-only updates. It then sets the button, header, expand state and description, and
 * calls bindProgress last when a progress state exists. The Delegator claims only models whose
 * voucherProgressData has a non-null state. A model with progress data but a null state therefore
 * matches neither this delegator nor the default one. Header clicks only report the toggled state,
 * and expansion changes on the next bind.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.squareup.phrase.Phrase
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.livedata.LiveVH
import ro.calmero.android.cleancode._common.livedata.VHDelegator
import ro.calmero.android.cleancode.product.domain.model.listing.VoucherProgressCampaignDataModel
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.ProductListingVoucherCampaignDiffUtil
import ro.calmero.android.cleancode.vouchers.data.model.VoucherProgressBarState
import ro.calmero.android.databinding.VoucherCampaignProgressItemBinding
import ro.calmero.android.holders.Currency
import ro.calmero.android.utils.getCurrencyDisplayName

class VoucherCampaignProgressVH(
    private val binding: VoucherCampaignProgressItemBinding,
    val onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)? = null,
    val onVoucherExpandClick: ((campaignId: String, isExpanded: Boolean) -> Unit)? = null
) : LiveVH<VoucherProgressCampaignDataModel>(binding.root) {

    override fun bind(data: VoucherProgressCampaignDataModel, payloads: List<Any>?) {
        // Only the first payload is read. Any non-empty payload list ends the bind after at most
        // the expand update.
        if (!payloads.isNullOrEmpty()) {
            when (payloads.firstOrNull()) {
                ProductListingVoucherCampaignDiffUtil.Payload.UpdateExpandState -> expandVoucher(data.isExpanded)
            }
            return
        }

        with(binding) {
            setVoucherButton(data, onSaveVoucherButtonClick)
            setupExpandableVoucherNameContainer(data.campaignId)
            viewHeader.bind(data.voucherTitle, data.endResource)
            expandVoucher(data.isExpanded)
            tvVoucherDescription.text = data.voucherDescription

            // This return leaves bind itself, after the card fields are set. With a null state the
            // progress views keep whatever they last showed.
            val voucherProgressState = data
                .voucherProgressData
                ?.state
                ?: return

            bindProgress(voucherProgressState, data.voucherProgressData.currency)
        }
    }

    fun expandVoucher(expanded: Boolean) {
        binding.expandableLayoutContainer.apply {
            // Returns early when the visibility already matches, so the chevron is not turned
            // again for an unchanged state.
            if ((this.visibility == View.VISIBLE) == expanded) return

            visibility = if (expanded) View.VISIBLE else View.GONE
            binding.viewHeader.rotateChevron(!expanded)
        }
    }

    private fun setupExpandableVoucherNameContainer(campaignId: String) {
        binding.viewHeader.setOnClickListener {
            // The requested state is the inverse of the container's current visibility.
            val isExpanded = binding.expandableLayoutContainer.visibility == View.VISIBLE
            onVoucherExpandClick?.invoke(campaignId, !isExpanded)
        }
    }

    private fun setVoucherButton(
        data: VoucherProgressCampaignDataModel,
        onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)?
    ) {
        // Only a disabled button gets the checkmark start drawable. Otherwise null clears one left
        // by a recycled item.
        val startDrawable = if (!data.isVoucherButtonEnabled) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.ic_checkmark_green_10dp)
        } else {
            null
        }

        with(binding.saveVoucherButton) {
            text = data.voucherButtonText
            setOnClickListener { data.voucherCode?.let { onSaveVoucherButtonClick?.invoke(it) } }
            isEnabled = data.isVoucherButtonEnabled
            setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null)
        }
    }

    private fun bindProgress(
        voucherProgress: VoucherProgressBarState,
        currency: Currency?,
    ) {
        // The same ratio is computed twice: an integer percent for the bar and a fraction for the
        // guideline. gp divides by threshold as a Float, so 150 completed of 200 gives gp = 0.75.
        val p = (voucherProgress.completed / voucherProgress.threshold * 100).toInt()
        val gp = voucherProgress.completed / voucherProgress.threshold.toFloat()

        binding.progressBarContainer.visibility = View.VISIBLE
        binding.progressBar.progress = p

        // When completed exactly equals the threshold, the completed thumb icon replaces the
        // amount label. Any other value shows the completed amount, truncated to Int, with the
        // currency display name.
        if (voucherProgress.completed == voucherProgress.threshold) {
            binding.ivCompletedProgressThumb.visibility = View.VISIBLE
            binding.thumbText.visibility = View.GONE
        } else {
            binding.ivCompletedProgressThumb.visibility = View.GONE

            binding.thumbText.apply {
                visibility = View.VISIBLE
                text = Phrase
                    .from(context, R.string.price_and_currency_format)
                    .put("price", voucherProgress.completed.toInt())
                    .put("currency", currency.getCurrencyDisplayName())
                    .format()
            }
        }

        // The guideline follows gp, so with 150 of 200 it sits at 0.75 of its parent.
        binding.guideline.setGuidelinePercent(gp.toFloat())
    }

    class Delegator(
        val onSaveVoucherButtonClick: ((voucherCode: String) -> Unit)? = null,
        val onVoucherExpandClick: ((campaignId: String, isExpanded: Boolean) -> Unit)? = null
    ) : VHDelegator<VoucherProgressCampaignDataModel>() {

        override fun create(parent: ViewGroup): VoucherCampaignProgressVH {
            val inflater = LayoutInflater.from(parent.context)
            val binding = VoucherCampaignProgressItemBinding.inflate(inflater, parent, false)
            return VoucherCampaignProgressVH(binding, onSaveVoucherButtonClick, onVoucherExpandClick)
        }

        override fun matchesViewType(item: Any): Boolean {
            return item is VoucherProgressCampaignDataModel && item.voucherProgressData?.state != null
        }
    }
}

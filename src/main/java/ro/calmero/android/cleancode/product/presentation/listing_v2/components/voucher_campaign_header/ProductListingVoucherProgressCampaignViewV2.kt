/*
 * A vertical RecyclerView for the voucher campaign header. One LiveAdapter renders the mixed
 * DisplayableListingCampaignItem list through four delegators, diffs it with
 * ProductListingVoucherCampaignDiffUtil, and draws dividers with OverlapDividerDecoration. Clicks
 * from rows reach the three public callback properties through lambdas that read those properties
 * at click time. Callers can therefore set or replace the callbacks after construction, and clicks
 * are dropped while a callback is null. Data arrives through bind.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ro.calmero.android.cleancode._common.livedata.LiveAdapter
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter.VoucherCampaignDefaultVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter.VoucherCampaignProgressVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter.VoucherCampaignSlotsVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.adapter.VoucherCampaignVH
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.CampaignVoucherItem
import ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data.DisplayableListingCampaignItem

class ProductListingVoucherProgressCampaignViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * These callbacks are invoked with ?., so leaving one null silently ignores its clicks.
     */
    var onCampaignVoucherInnerFnClick: ((CampaignVoucherItem) -> Unit)? = null
    var onSaveVoucherButtonClickInnerFn: ((String) -> Unit)? = null
    var onVoucherExpandClickInnerFn: ((String, isExpanded: Boolean) -> Unit)? = null

    /**
     * The first three delegators forward save and expand clicks in the same way, and the fourth
     * forwards voucher clicks. Each lambda reads the property when it runs rather than capturing
     * its value, so a later assignment also reaches rows that are already bound.
     */
    private val voucherCampaignAdapter = LiveAdapter<DisplayableListingCampaignItem>(ProductListingVoucherCampaignDiffUtil.diffCallback)
        .withDelegator(VoucherCampaignSlotsVH.Delegator(
            onSaveVoucherButtonClick = { onSaveVoucherButtonClickInnerFn?.invoke(it) },
            onVoucherExpandClick = { id, isExpanded -> onVoucherExpandClickInnerFn?.invoke(id, isExpanded) }
        ))
        .withDelegator(VoucherCampaignProgressVH.Delegator(
            onSaveVoucherButtonClick = { onSaveVoucherButtonClickInnerFn?.invoke(it) },
            onVoucherExpandClick = { id, isExpanded -> onVoucherExpandClickInnerFn?.invoke(id, isExpanded) }
        ))
        .withDelegator(VoucherCampaignDefaultVH.Delegator(
            onSaveVoucherButtonClick = { onSaveVoucherButtonClickInnerFn?.invoke(it) },
            onVoucherExpandClick = { id, isExpanded -> onVoucherExpandClickInnerFn?.invoke(id, isExpanded) }
        ))
        .withDelegator(VoucherCampaignVH.Delegator(
            onCampaignVoucherClick = { onCampaignVoucherInnerFnClick?.invoke(it) }
        ))

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = voucherCampaignAdapter
        // The decoration adds its vertical spacing to every item in this list, whichever delegator
        // draws it.
        addItemDecoration(OverlapDividerDecoration(context))
    }

    /**
     * Passes the whole list to submitList, where diffCallback decides which rows change and
     * whether they get the expand payload.
     */
    fun bind(data: List<DisplayableListingCampaignItem>) {
        voucherCampaignAdapter.submitList(data)
    }
}

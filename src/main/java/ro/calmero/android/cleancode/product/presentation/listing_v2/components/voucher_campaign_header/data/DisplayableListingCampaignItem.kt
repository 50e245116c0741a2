/*
 * Sets out the contract for campaign rows that can be expanded or collapsed, with an end icon that
 * implementers may override.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data

import ro.calmero.android.R

interface DisplayableListingCampaignItem {
    val id: String
    val endResource: Int
        get() = R.drawable.ic_arrow_up_red
    var isExpanded: Boolean
    fun withExpanded(expanded: Boolean): DisplayableListingCampaignItem
}

/*
 * Wraps a personalized benefit as an expandable listing campaign row, taking its id from the
 * benefit's hash code and replacing the interface's default end icon with a right arrow.
 */
package ro.calmero.android.cleancode.product.presentation.listing_v2.components.voucher_campaign_header.data

import ro.calmero.android.R
import ro.calmero.android.cleancode.home.data.model.TrackableItem
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit

data class CampaignVoucherItem(
    val personalizedBenefit: PersonalizedBenefit,
    override var isExpanded: Boolean = false
) : TrackableItem(), DisplayableListingCampaignItem {

    override val id: String
        get() = personalizedBenefit.hashCode().toString()

    override val endResource: Int
        get() = R.drawable.ic_arrow_right_accent

    override fun withExpanded(expanded: Boolean): DisplayableListingCampaignItem {
        // The copy keeps the same benefit, so the new item reports the same id.
        return this.copy(isExpanded = expanded)
    }
}

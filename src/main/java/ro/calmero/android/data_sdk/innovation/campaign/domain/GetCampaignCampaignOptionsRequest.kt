package ro.calmero.android.data_sdk.innovation.campaign.domain

import ro.calmero.android.core.TTL

/**
 * Data class: requests with the same ttl compare equal.
 */
data class GetCampaignCampaignOptionsRequest(
    override val ttl: TTL = TTL.Infinite,
) : CampaignRequest(ttl)

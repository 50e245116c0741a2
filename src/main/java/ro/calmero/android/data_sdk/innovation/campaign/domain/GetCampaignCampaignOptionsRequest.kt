/*
 * Request for wheel campaign options; fetchMode becomes the inherited TTL, infinite by default.
 */
package ro.calmero.android.data_sdk.innovation.campaign.domain

import ro.calmero.android.core.TTL

data class GetCampaignCampaignOptionsRequest(
    val fetchMode: TTL = TTL.Infinite,
) : CampaignRequest(fetchMode)

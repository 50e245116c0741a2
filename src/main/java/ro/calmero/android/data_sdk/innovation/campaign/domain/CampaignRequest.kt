/*
 * Base type for campaign data requests, passing a TTL up to DataRequest (infinite by default).
 */
package ro.calmero.android.data_sdk.innovation.campaign.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

sealed class CampaignRequest(
    ttl: TTL = TTL.Infinite,
) : DataRequest(ttl)

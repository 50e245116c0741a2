/*
 * Maps the server's campaign options to domain data, turning null triggers or null urls into empty
 * values.
 */
package ro.calmero.android.data_sdk.innovation.campaign.domain

import ro.calmero.android.data_sdk.innovation.campaign.remote.data.CampaignOptionRemoteEntity

internal fun CampaignOptionRemoteEntity.toDomain(): CampaignOptionData =
    CampaignOptionData(triggers = triggers.orEmpty().map { TriggerData(url = it.url.orEmpty()) })

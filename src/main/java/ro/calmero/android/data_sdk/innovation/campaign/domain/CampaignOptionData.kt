/*
 * Domain result of a wheel request; triggers is empty when nothing was fetched.
 */
package ro.calmero.android.data_sdk.innovation.campaign.domain

data class CampaignOptionData(
    val triggers: List<TriggerData> = listOf(),
)

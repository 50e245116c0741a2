/*
 * Serializable holder for one trigger's url, empty when the server omitted it.
 */
package ro.calmero.android.data_sdk.innovation.campaign.domain

import java.io.Serializable

data class TriggerData(
    val url: String = "",
) : Serializable

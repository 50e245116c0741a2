/*
 * Holds a title and a description, both empty strings by default.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class DeliveryEstimationIntervalTexts(
    val title: String = "",
    val description: String = ""
) : Serializable

/*
 * Serializable pair of nullable start and end strings.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class DailyInterval (
    val start: String?,
    val end: String?,
) : Serializable

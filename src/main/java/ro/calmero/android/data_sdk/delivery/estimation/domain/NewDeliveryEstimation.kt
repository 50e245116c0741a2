/*
 * Parcelable wrapper holding the new-format estimation payload, null when absent.
 */
package ro.calmero.android.data_sdk.delivery.estimation.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewDeliveryEstimation(
    val data: NewDeliveryEstimationData? = null
) : Parcelable

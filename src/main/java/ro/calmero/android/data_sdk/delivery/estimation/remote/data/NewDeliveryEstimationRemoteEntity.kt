/*
 * Wraps the newer response so Gson reads its payload from the top-level data key, leaving it null
 * when absent.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewDeliveryEstimationRemoteEntity(
    @SerializedName(value = "data") val data: NewDeliveryEstimationDataRemoteEntity? = null
) : Parcelable

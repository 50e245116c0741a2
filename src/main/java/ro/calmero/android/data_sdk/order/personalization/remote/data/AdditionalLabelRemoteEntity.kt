/*
 * Gson-mapped label text with its text and badge colors; absent JSON keys leave the fields null.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.ARGB

/**
 * Implements Serializable, so instances can pass through Java serialization.
 */
data class AdditionalLabelRemoteEntity(
    @SerializedName("text") val text: String? = null,
    @SerializedName("color") val textColor: ARGB? = null,
    @SerializedName("background_color") val badgeColor: ARGB? = null
) : Serializable

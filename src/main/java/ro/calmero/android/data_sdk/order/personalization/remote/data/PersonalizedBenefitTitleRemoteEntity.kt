/*
 * Title payload pairing text with an ARGB color, both null when the JSON omits them.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.ARGB

data class PersonalizedBenefitTitleRemoteEntity(
    @SerializedName("text") val text: String? = null,
    @SerializedName("color") val color: ARGB? = null
)

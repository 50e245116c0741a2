/*
 * Link payload pairing a Url with its label text; both stay null if absent from JSON.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Url

data class PersonalizedBenefitLinkRemoteEntity(
    @SerializedName("url") val url: Url? = null,
    @SerializedName("label") val label: String? = null
)

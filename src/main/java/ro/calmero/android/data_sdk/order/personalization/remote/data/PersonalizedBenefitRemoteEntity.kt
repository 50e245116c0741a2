/*
 * One benefit entry from JSON, grouping its type string, string-keyed icon and link maps, nested
 * content and banner; every part may be null.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName

data class PersonalizedBenefitRemoteEntity(
    @SerializedName("type") val type: String? = null,
    @SerializedName("icon") val icon: Map<String, String>? = null,
    @SerializedName("content") val content: PersonalizedBenefitContentRemoteEntity? = null,
    @SerializedName("link") val link: Map<String, PersonalizedBenefitLinkRemoteEntity>? = null,
    @SerializedName("banner") val banner: PersonalizedBenefitBannerRemoteEntity? = null
)

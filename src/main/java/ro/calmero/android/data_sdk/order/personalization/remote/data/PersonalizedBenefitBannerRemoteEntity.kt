/*
 * Banner payload whose background images and links are string-keyed maps, each null when its JSON
 * key is missing.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName

data class PersonalizedBenefitBannerRemoteEntity(
    @SerializedName("background_image") val backgroundImages: Map<String, String>? = null,
    @SerializedName("link") val link: Map<String, PersonalizedBenefitLinkRemoteEntity>? = null
)

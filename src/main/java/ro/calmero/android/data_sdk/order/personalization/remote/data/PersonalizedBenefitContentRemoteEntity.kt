/*
 * Benefit content payload: a title, a label read from the JSON key "pers_label", and info text,
 * each nullable.
 */
package ro.calmero.android.data_sdk.order.personalization.remote.data

import com.google.gson.annotations.SerializedName

data class PersonalizedBenefitContentRemoteEntity(
    @SerializedName("title") val title: PersonalizedBenefitTitleRemoteEntity? = null,
    @SerializedName("pers_label") val additionalLabel: AdditionalLabelRemoteEntity? = null,
    @SerializedName("info") val info: String? = null
)

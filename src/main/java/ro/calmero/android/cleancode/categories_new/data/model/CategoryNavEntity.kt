package ro.calmero.android.cleancode.categories_new.data.model

import com.google.gson.annotations.SerializedName

/**
 * One category entry as the server sends it in a categories answer.
 */
data class CategoryNavEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("is_adult_only") val isAdultOnly: Boolean = false
)

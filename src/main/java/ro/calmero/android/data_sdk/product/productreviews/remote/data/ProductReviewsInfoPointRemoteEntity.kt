/*
 * Gson fills this holder from the JSON keys title, description and more_info_link; a key missing
 * from the payload stays null.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName

data class ProductReviewsInfoPointRemoteEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("more_info_link") val moreInfoLink: String? = null
)

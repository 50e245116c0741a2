/*
 * Gson model of one rated characteristic of a review, with a string id, a display name and a Float
 * rating.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsCharacteristicsRemoteEntity(
    @SerializedName("id") val characteristicsId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rating") val rating: Float? = null,
) : Serializable

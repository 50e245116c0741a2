/*
 * Gson model of a review's author: an Int id, a hash string, a display name and the
 * avatar_initials value stored as initials.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsUserRemoteEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar_initials") val initials: String? = null,
) : Serializable

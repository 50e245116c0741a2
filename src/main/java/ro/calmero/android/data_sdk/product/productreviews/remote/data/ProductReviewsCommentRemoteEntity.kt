/*
 * Gson model of one comment under a review, holding its author as ProductReviewsUserRemoteEntity
 * and its creation time as the raw string from the JSON.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsCommentRemoteEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("user") val user: ProductReviewsUserRemoteEntity? = null,
    @SerializedName("created") val creationDate: String? = null,
) : Serializable

/*
 * A comment on a review as Gson reads it from JSON: an id, the text with and without tags, its
 * author and a creation date string, all nullable.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewCommentEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_no_tags") val contentWithNoTags: String? = null,
    @SerializedName("user") val user: ProductReviewUserEntity? = null,
    @SerializedName("created") val creationDate: String? = null
) : Serializable

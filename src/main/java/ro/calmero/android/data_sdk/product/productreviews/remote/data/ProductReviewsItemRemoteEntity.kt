/*
 * Gson model of a single review, as found in the review list and as returned by both vote
 * endpoints; every field is nullable and defaults to null, so a key missing from the JSON just
 * leaves that field null.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product

/**
 * content and content_no_tags arrive as two separate keys and neither is derived from the other
 * here; likewise votes (Int) and voted (Boolean) are read independently. size_fit reuses the fit
 * option type, review_characteristics is one nested object holding two lists, and product and
 * pictures use the app-wide Product and ImageGallery holders.
 */
data class ProductReviewsItemRemoteEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("rating") val rating: Int? = null,
    @SerializedName("is_bought") val isBought: Boolean? = null,
    @SerializedName("votes") val votes: Int? = null,
    @SerializedName("voted") val isVoted: Boolean? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_no_tags") val contentWithNoTags: String? = null,
    @SerializedName("user") val user: ProductReviewsUserRemoteEntity? = null,
    @SerializedName("is_active") val isActive: Boolean? = null,
    @SerializedName("created") val creationDate: String? = null,
    @SerializedName("pictures") val pictures: List<ImageGallery>? = null,
    @SerializedName("moderation_status") val moderationStatus: String? = null,
    @SerializedName("product") val product: Product? = null,
    @SerializedName("report_reason") val reportReason: String? = null,
    @SerializedName("comments") val comments: List<ProductReviewsCommentRemoteEntity>? = null,
    @SerializedName("size_fit") val sizeFit: ProductReviewsFitOptionItemRemoteEntity? = null,
    @SerializedName("client_type") val clientType: String? = null,
    @SerializedName("client_type_info") val clientTypeInfo: String? = null,
    @SerializedName("review_characteristics") val reviewCharacteristics: ProductReviewsCharacteristicsDataRemoteEntity? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("original_country") val originalCountry: String? = null,
    @SerializedName("translated_label") val translatedLabel: String? = null,
    @SerializedName("allow_comments_likes") val allowCommentsLikes: Boolean? = null,
) : Serializable

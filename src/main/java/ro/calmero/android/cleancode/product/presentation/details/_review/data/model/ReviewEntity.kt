package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.FitOptionItem
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristicsData
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product

/**
 * A review as the legacy reviews calls return it.
 */
data class ReviewEntity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("is_bought") val isBought: Boolean = false,
    @SerializedName("votes") val votes: Int = 0,
    @SerializedName("voted") val voted: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_no_tags") val contentWithNoTags: String? = null,
    @SerializedName("user") val user: ProductReviewUserEntity? = null,
    @SerializedName("is_active") val isActive: Boolean = true,
    @SerializedName("created") val creationDate: String? = null,
    @SerializedName("pictures") val pictures: List<ImageGallery>? = null,
    @SerializedName("moderation_status") val moderationStatus: ModerationStatus? = null,
    @SerializedName("product") val product: Product? = null,
    @SerializedName("report_reason") val reportReason: String? = null,
    @SerializedName("comments") val comments: List<ProductReviewCommentEntity>? = null,
    @SerializedName("size_fit") val fitOption: FitOptionItem? = null,
    @SerializedName("client_type") val clientType: String? = null,
    @SerializedName("client_type_info") val personInfo: String? = null,
    @SerializedName("review_characteristics") val reviewCharacteristics: ReviewCharacteristicsData? = null,
    @SerializedName("category_id") val translatedCategoryId: Int? = null,
    @SerializedName("original_country") val originalCountry: String? = null,
    @SerializedName("translated_label") val translatedLabel: String? = null,
    @SerializedName("allow_comments_likes") val allowCommentsLikes: Boolean = false
) : Serializable

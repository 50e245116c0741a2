/*
 * Serializable domain form of a single review, built by the item mapper in Mappers.kt. Only id is
 * required. The other fields default to zero, false, empty or null, except isActive, which
 * defaults to true.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable
import ro.calmero.android.holders.ImageGallery
import ro.calmero.android.holders.Product

/**
 * Java serialization of an item succeeds only if every non-null nested value, ImageGallery and
 * Product included, is Serializable too.
 */
data class ProductReviewsItem(
    val id: Int,
    val rating: Int = 0,
    val isBought: Boolean = false,
    val votes: Int = 0,
    val isVoted: Boolean = false,
    val title: String = "",
    val content: String = "",
    val contentWithNoTags: String = "",
    val user: ProductReviewsUser? = null,
    val isActive: Boolean = true,
    val creationDate: String? = null,
    val pictures: List<ImageGallery> = emptyList(),
    val moderationStatus: ProductReviewsModerationStatus? = null,
    val product: Product? = null,
    val reportReason: String? = null,
    val comments: List<ProductReviewsComment> = emptyList(),
    val sizeFit: ProductReviewsFitOptionItem? = null,
    val clientType: String? = null,
    val clientTypeInfo: String? = null,
    val reviewCharacteristics: ProductReviewsCharacteristicsData? = null,
    val categoryId: Int? = null,
    val originalCountry: String? = null,
    val translatedLabel: String? = null,
    val allowCommentsLikes: Boolean = false,
) : Serializable

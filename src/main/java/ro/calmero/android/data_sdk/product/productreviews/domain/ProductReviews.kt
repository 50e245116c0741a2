/*
 * Holds a reviews result: counts, the review list, the rating distribution, user data, sort
 * options, tags and display messages. It is Serializable and every field has a default, so a bare
 * instance means zero counts, empty lists, blank strings and no nested objects.
 */
package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

data class ProductReviews(
    val count: Int = 0,
    val countVoted: Int = 0,
    val reviews: List<ProductReviewsItem> = emptyList(),
    val ratingDistribution: ProductReviewsRatingDistribution? = null,
    val user: ProductReviewsUser? = null,
    val firstItem: ProductReviewsItem? = null,
    val positivePercentage: Int = 0,
    val boughtCount: Int = 0,
    val sortOptions: List<ProductReviewsSortOption> = emptyList(),
    val characteristicsAverageRating: List<ProductReviewsCharacteristics> = emptyList(),
    val boughtCountMessage: String = "",
    val positivePercentageMessage: String = "",
    val boughtCountFilter: String = "",
    val tags: List<ProductReviewsTag> = emptyList(),
    val tagsMessages: ProductReviewsTagMessages? = null,
    val infoPoint: ProductReviewsInfoPoint? = null
) : Serializable

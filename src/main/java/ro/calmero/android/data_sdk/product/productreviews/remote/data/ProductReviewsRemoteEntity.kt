/*
 * Describes the product reviews payload as Gson reads it: counts and percentages with their
 * messages, review items plus a separate first item, rating distribution, sort options,
 * characteristic averages, tags with their messages, the user block and an info point, each in its
 * own nested entity. Every property is nullable with a null default, so a key missing from the
 * JSON leaves that property null.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsRemoteEntity(
    @SerializedName("count") val count: Int? = null,
    @SerializedName("count_voted") val countVoted: Int? = null,
    @SerializedName("items") val reviews: List<ProductReviewsItemRemoteEntity>? = null,
    @SerializedName("rating_distribution") val ratingDistribution: ProductReviewsRatingDistributionRemoteEntity? = null,
    @SerializedName("user") val user: ProductReviewsUserRemoteEntity? = null,
    @SerializedName("first_item") val firstItem: ProductReviewsItemRemoteEntity? = null,
    @SerializedName("positive_rating_percentage") val positivePercentage: Int? = null,
    @SerializedName("bought_count") val boughtCount: Int? = null,
    @SerializedName("sort_options") val sortOptions: List<ProductReviewsSortOptionRemoteEntity>? = null,
    @SerializedName("review_characteristics_average_rating") val characteristicsAverageRating: List<ProductReviewsCharacteristicsRemoteEntity>? = null,
    @SerializedName("bought_count_message") val boughtCountMessage: String? = null,
    @SerializedName("positive_rating_percentage_message") val positivePercentageMessage: String? = null,
    @SerializedName("bought_count_filter") val boughtCountFilter: String? = null,
    @SerializedName("tags") val tags: List<ProductReviewsTagRemoteEntity>? = null,
    @SerializedName("messages") val tagsMessages: ProductReviewsTagMessagesRemoteEntity? = null,
    @SerializedName("info_point") val infoPoint: ProductReviewsInfoPointRemoteEntity? = null
) : Serializable

/*
 * Holds one response of product reviews as Gson parses it from the annotated JSON keys: the review
 * list and first item, plus counts, rating distribution, sort options, tags and an info point. It
 * is Serializable so the whole object can go through Java serialization, which works only if every
 * nested type that is set is also serializable.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.product.presentation.details._review.data.model.responses.ReviewCharacteristic
import ro.calmero.android.holders.SortOption

/**
 * Every property has a default, so Kotlin generates a no-argument constructor; keys missing from
 * the JSON leave counts at 0 and other fields null.
 */
data class ProductReviewsData(

    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("count_voted")
    val countVoted: Int = 0,
    @SerializedName("items")
    val reviews: List<ReviewEntity>? = null,
    @SerializedName("rating_distribution")
    val ratingDistribution: ProductRatingDistributionEntity? = null,
    @SerializedName("user")
    val user: ProductReviewUserEntity? = null,
    @SerializedName("first_item")
    val firstItem: ReviewEntity? = null,
    @SerializedName("positive_rating_percentage")
    val positivePercentage: Int? = null,
    @SerializedName("bought_count")
    val boughtCount: Int? = null,
    @SerializedName("sort_options")
    val sortOptions: List<SortOption>? = null,
    @SerializedName("review_characteristics_average_rating")
    val characteristicsAverageRating: List<ReviewCharacteristic>? = null,
    @SerializedName("bought_count_message")
    val boughtCountMessage: String? = null,
    @SerializedName("positive_rating_percentage_message")
    val positivePercentageMessage: String? = null,
    @SerializedName("bought_count_filter")
    val boughtCountFilter: String? = null,
    @SerializedName("tags")
    val tags: List<ReviewTag>? = null,
    @SerializedName("messages")
    val tagsMessages: TagsMessages? = null,
    @SerializedName("info_point")
    val infoPoint: ProductReviewsInfoPointEntity? = null
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets previously serialized instances still be read after
         * compatible changes to the class.
         */
        private const val serialVersionUID = 5959384076917274679L
    }
}

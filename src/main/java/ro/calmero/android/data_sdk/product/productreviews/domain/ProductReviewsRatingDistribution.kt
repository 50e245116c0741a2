package ro.calmero.android.data_sdk.product.productreviews.domain

import java.io.Serializable

/**
 * How many reviews gave each number of stars.
 */
data class ProductReviewsRatingDistribution(
    val one: Int = 0,
    val two: Int = 0,
    val three: Int = 0,
    val four: Int = 0,
    val five: Int = 0,
) : Serializable

package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * How many reviews gave each number of stars.
 */
data class ProductRatingDistributionEntity(
    @SerializedName("1") val one: Int = 0,
    @SerializedName("2") val two: Int = 0,
    @SerializedName("3") val three: Int = 0,
    @SerializedName("4") val four: Int = 0,
    @SerializedName("5") val five: Int = 0,
) : Serializable

/*
 * Gson model of a rating distribution keyed by the JSON names "1" to "5", one nullable Int per
 * key.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Kotlin names cannot start with a digit, so each key is mapped to a spelled-out field.
 */
data class ProductReviewsRatingDistributionRemoteEntity(
    @SerializedName("1") val one: Int? = null,
    @SerializedName("2") val two: Int? = null,
    @SerializedName("3") val three: Int? = null,
    @SerializedName("4") val four: Int? = null,
    @SerializedName("5") val five: Int? = null,
) : Serializable

/*
 * Gson model of the characteristics block on a review: the fit options and the rated
 * characteristics, each null when its JSON key is absent.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsCharacteristicsDataRemoteEntity(
    @SerializedName("fitting_options") val fittingOptions: List<ProductReviewsFitOptionItemRemoteEntity>? = null,
    @SerializedName("review_characteristics") val reviewCharacteristics: List<ProductReviewsCharacteristicsRemoteEntity>? = null,
) : Serializable

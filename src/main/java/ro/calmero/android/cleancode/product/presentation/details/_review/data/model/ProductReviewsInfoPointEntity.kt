/*
 * Holds an optional title, description and more-info link for an info point, each read by Gson
 * from its annotated key.
 */
package ro.calmero.android.cleancode.product.presentation.details._review.data.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so a ProductReviewsData that holds it can be serialized.
 */
data class ProductReviewsInfoPointEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("more_info_link")
    val moreInfoLink: String? = null
) : Serializable

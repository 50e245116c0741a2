/*
 * Gson model of a tag message, holding only a title.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsTagMessagesRemoteEntity(
    @SerializedName("title") val title: String? = null,
) : Serializable

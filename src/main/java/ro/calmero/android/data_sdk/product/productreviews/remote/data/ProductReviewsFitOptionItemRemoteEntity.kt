/*
 * Gson model of one fit option: an Int id with its name.
 */
package ro.calmero.android.data_sdk.product.productreviews.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductReviewsFitOptionItemRemoteEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
) : Serializable

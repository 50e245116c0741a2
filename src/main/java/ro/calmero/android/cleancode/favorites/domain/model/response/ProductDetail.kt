/*
 * Holds one entry of a favorites list as Gson maps it from JSON, with every field nullable and
 * defaulting to null.
 */
package ro.calmero.android.cleancode.favorites.domain.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.Product

data class ProductDetail(
    @SerializedName("product_details") val productDetail: Product? = null,
    @SerializedName("list_id") val listId: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("date_added") val dateAdded: String? = null
) : Serializable {
    companion object {
        /**
         * A pattern in Java date-format syntax; dateAdded itself is kept as a plain String.
         */
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    }
}

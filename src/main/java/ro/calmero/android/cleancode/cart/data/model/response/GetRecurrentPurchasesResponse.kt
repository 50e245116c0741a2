/*
 * Gson models of the recurrent purchases answer. The response wraps data, which holds named
 * categories, and each category lists products; every level is nullable.
 */
package ro.calmero.android.cleancode.cart.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

/** The products the user buys again and again, by category. */
class GetRecurrentPurchasesResponse(
    @SerializedName("data") val data: GetRecurrentPurchasesData? = null
) : BaseResponseEmag()

/**
 * Payload under the data key; the JSON key categories is mapped to recurrentPurchasedCategories.
 */
data class GetRecurrentPurchasesData(
    @SerializedName("categories") val recurrentPurchasedCategories: List<RecurrentPurchasedCategory>? = null
) {
    data class RecurrentPurchasedCategory(
        @SerializedName("name") val name: String? = null,
        @SerializedName("products") val products: List<Product>? = null
    )
}

/*
 * Gson model of the navigation history answer: the "data" object's "products" list, added to
 * BaseResponseEmag's fields. Either level may be null.
 */
package ro.calmero.android.cleancode.history.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

class HistoryResponseEntity(
    @SerializedName("data")
    val historyResponse: HistoryProductsEntity? = null
) : BaseResponseEmag()

data class HistoryProductsEntity(@SerializedName("products") val historyProducts: List<Product>? = null)

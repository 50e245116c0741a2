package ro.calmero.android.cleancode.history.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

class HistoryResponseEntity : BaseResponseEmag() {
    @SerializedName("data")
    val historyResponse: HistoryResponse? = null

    class HistoryResponse(@SerializedName("products") val historyProducts: List<Product>? = null)
}

package ro.calmero.android.cleancode.product.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Product
import ro.calmero.android.responses.BaseResponseEmag

/**
 * A product's other offers that arrive soonest and cost least, each as the product with that offer.
 */
class GetFastestCheapestOffersResponse(
    @SerializedName("data")
    val data: List<Product>? = null
) : BaseResponseEmag()

/*
 * Gson fills this response from the server's JSON; the offers sit two levels down, under data and
 * then items.
 */
package ro.calmero.android.cleancode.product.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.Offer
import ro.calmero.android.responses.BaseResponseEmag

/**
 * The other sellers' offers of a product.
 */
class GetOtherOffersResponse(
    @SerializedName("data")
    val data: Data? = null
) : BaseResponseEmag() {

    /**
     * When the JSON has no items array, items stays null.
     */
    class Data(
        @SerializedName("items")
        val items: List<Offer>? = null
    )
}

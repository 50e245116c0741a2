package ro.calmero.android.responses

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryInfoEntity
import ro.calmero.android.cleancode.cart_new.components.genius_slider.GeniusOrderValue

class AddToCartResponse : BaseResponseEmag() {
    @SerializedName("data")
    val data: AddToCartData? = null
}

/**
 * What the cart holds after an add: its product count, the Genius order value and free delivery progress, the voucher
 * campaign the added product takes part in and whether its progress header is to be shown.
 */
data class AddToCartData(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("genius_order_value")
    val geniusOrderValue: GeniusOrderValue? = null,
    @SerializedName("free_delivery_info")
    val freeDeliveryInfoEntity: FreeDeliveryInfoEntity? = null,
    @SerializedName("cms_campaign_id")
    val cmsCampaignId: String? = null,
    @SerializedName("display_progress_voucher_header")
    val displayProgressVoucherHeader: Boolean? = null,
    // The cart line the product went to.
    @SerializedName("line_id")
    val lineId: String? = null
) : Serializable {
    fun shouldDisplayProgressVoucherHeader(): Boolean = displayProgressVoucherHeader == true
}

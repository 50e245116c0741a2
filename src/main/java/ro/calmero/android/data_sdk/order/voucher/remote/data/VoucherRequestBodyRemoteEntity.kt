package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName

/**
 * Body of the calls that name a voucher: its code to save, or its hash or series to apply.
 */
data class VoucherRequestBodyRemoteEntity(
    @SerializedName("voucher_code") val voucherCode: String? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("series") val series: String? = null,
    @SerializedName("order_value") val orderValue: Double? = null,
    @SerializedName("area") val area: String? = null,
    @SerializedName("offer_id") val offerId: String? = null,
)

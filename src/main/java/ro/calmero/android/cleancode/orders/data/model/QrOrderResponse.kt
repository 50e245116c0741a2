/*
 * Gson model of one order returned by orders/qr. orderId and each product's pnk are typed
 * non-null; other fields are nullable, and createRows turns a null password into an empty string
 * and null products into an empty list.
 */
package ro.calmero.android.cleancode.orders.data.model

import com.google.gson.annotations.SerializedName

/**
 * An order that waits in an easybox, with the code that opens its locker.
 */
data class QrOrderResponse(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("title") val title: String?,
    @SerializedName("easybox_name") val easyboxName: String?,
    @SerializedName("easybox_address") val easyboxAddress: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("products") val products: List<Product>?,
    @SerializedName("total") val total: String?,
    @SerializedName("pick_until") val pickUntil: String?,
) {
    data class Product(
        @SerializedName("pnk") val pnk: String,
        @SerializedName("image") val image: String?,
    )
}

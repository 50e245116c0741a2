/*
 * Gson model of one cart group, holding its lines, delivery costs, recycling warranty and
 * free-delivery progress data.
 */
package ro.calmero.android.holders

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.cleancode.cart_new.components.free_delivery_progress.FreeDeliveryInfoEntity

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and Gson keeps
 * these defaults for keys missing from the JSON.
 */
data class CartGroupingRemoteEntity(
    @SerializedName("grouping_type")
    val groupingType: String? = null,
    @SerializedName("delivery_method")
    val deliveryMethod: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("lines")
    val lines: List<VendorLine>? = null,
    @SerializedName("delivery_tax")
    val deliveryTax: Double = 0.0,
    @SerializedName("delivery_payment_additional")
    val deliveryPaymentAdditional: Double = 0.0,
    @SerializedName("delivery_info")
    val deliveryInfo: String? = null,
    @SerializedName("recycle_warranties")
    val recycleWarranty: RecycleWarranty? = null,
    @SerializedName("shipping_tax_order_value")
    val freeDeliveryInfo: FreeDeliveryInfoEntity? = null,
    @SerializedName("total_before_discount")
    val totalBeforeDiscount: Double? = null,
) : Serializable

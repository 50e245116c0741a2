/*
 * Holds free delivery progress data that Gson reads from JSON, with each property tied to a
 * snake_case key. The background_color key fills progressBarColor. Because it is Serializable, the
 * whole object can be passed through Java serialization.
 */
package ro.calmero.android.cleancode.cart_new.components.free_delivery_progress

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ro.calmero.android.holders.ARGB

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can call, and
 * keys missing from the JSON stay null.
 */
data class FreeDeliveryInfoEntity(
    @SerializedName("free_delivery_threshold")
    val freeDeliveryThreshold: Double? = null,

    @SerializedName("order_value")
    val orderValue: Double? = null,

    @SerializedName("remaining_value")
    val remainingValue: Double? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("background_color")
    val progressBarColor: ARGB? = null,

    @SerializedName("see_more_products_text")
    val seeMoreText: String? = null,

    @SerializedName("see_products_text")
    val seeProductsText: String? = null,

    @SerializedName("vendor_id")
    val vendorId: String? = null,

    @SerializedName("vendor_link")
    val vendorLink: String? = null,

    @SerializedName("rec_request_query_params")
    val recRequestQueryParams: Map<String, Any>? = null,
    @SerializedName("genius_shipping_cost")
    val geniusShippingCost: Double? = null
) : Serializable

/*
 * Holds a delivery cost breakdown that Gson parses from snake_case keys. It is Serializable so it
 * can sit inside DeliveryEstimationIntervalRemoteEntity.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent amounts read as
 * 0.0.
 */
class CostDeliveryEstimateRemoteEntity(
    @SerializedName("total")
    val total: Double = 0.0,
    @SerializedName("total_before_discount")
    val initialTotal: Double = 0.0,
    @SerializedName("discount")
    val discount: Double = 0.0,
    @SerializedName("additional")
    val additional: Double = 0.0,
    @SerializedName("formula_type")
    var formulaType: String? = null,
    @SerializedName("genius_cost")
    val geniusCost: Double? = null,
    @SerializedName("shipping_tax_before_discount")
    val shippingTaxBeforeDiscount: Double? = null,
) : Serializable

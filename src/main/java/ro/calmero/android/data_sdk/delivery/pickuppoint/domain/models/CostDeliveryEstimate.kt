/*
 * Serializable cost figures of a delivery estimate, each double defaulting to 0.0.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.domain.models

import java.io.Serializable

data class CostDeliveryEstimate(
    val total: Double = 0.0,
    val initialTotal: Double = 0.0,
    val discount: Double = 0.0,
    val additional: Double = 0.0,
    var formulaType: String = "",
    val geniusCost: Double = 0.0,
    val shippingTaxBeforeDiscount: Double = 0.0
) : Serializable

/*
 * Describes one delivery estimate window with its cost, tax and display labels, which Gson parses
 * from JSON.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint.remote.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * start also accepts a delivery_estimate key. Several parameters lack defaults, so Gson bypasses
 * the constructor, and absent keys give false for isWeekendDelivery and 0.0 for tax.
 */
data class DeliveryEstimationIntervalRemoteEntity(
    @SerializedName(value = "start", alternate = ["delivery_estimate"])
    val start: String?,
    @SerializedName("stop")
    val stop: String?,
    @SerializedName("is_weekend_delivery")
    val isWeekendDelivery: Boolean,
    @SerializedName("tax")
    val tax: Double,
    @SerializedName("cost")
    val cost: CostDeliveryEstimateRemoteEntity?,
    @SerializedName("texts")
    val texts: DeliveryEstimationTextsRemoteEntity? = null,
    @SerializedName("label")
    val processedPrefix: String? = null,
    @SerializedName("label_text")
    val processedLabel: String? = null,
    @SerializedName("cost_disclaimer")
    val costDisclaimer: String? = null,
) : Serializable

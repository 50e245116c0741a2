/*
 * Carries the inner payload of the newer delivery-estimate response, which extends the older shape
 * with a server message, a promotional badge link, a fastest-delivery interval and an aggregated
 * cost. Gson fills it by key, and @Parcelize makes it passable between Android components.
 */
package ro.calmero.android.data_sdk.delivery.estimation.remote.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Absent keys leave nullable fields null; promoBadgeUrl and sortOrder read the
 * eos_delivery_campaign_badge and deliveries_sort keys despite their different property names.
 */
@Parcelize
data class NewDeliveryEstimationDataRemoteEntity(
    @SerializedName(value = "is_error") val isError: Boolean = false,
    @SerializedName(value = "estimates") val estimates: DeliveryEstimatesNewRemoteEntity? = null,
    @SerializedName(value = "message") val message: String? = null,
    @SerializedName(value = "has_tax") val hasTax: Boolean = false,
    @SerializedName(value = "has_cost") val hasCost: Boolean = false,
    @SerializedName(value = "has_easybox") val hasEasybox: Boolean = false,
    @SerializedName(value = "deliveries_sort") val sortOrder: List<String>? = null,
    @SerializedName(value = "eos_delivery_campaign_badge") val promoBadgeUrl: String? = null,
    @SerializedName(value = "fastest_delivery") val fastestDelivery: DeliveryEstimationIntervalRemoteEntity? = null,
    @SerializedName(value = "aggregated_cost") val aggregatedCost: DeliveryAggregatedCostRemoteEntity? = null
) : Parcelable

package ro.calmero.android.cleancode.orders.data.model

import com.google.gson.annotations.SerializedName

/**
 * The home widget of the user's orders that wait to be picked up: their ids and the texts the widget shows.
 */
data class HomeWidgetOrdersResponse(
    @SerializedName("order_ids") val orderIds: List<String>?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("action_text") val actionText: String?,
)

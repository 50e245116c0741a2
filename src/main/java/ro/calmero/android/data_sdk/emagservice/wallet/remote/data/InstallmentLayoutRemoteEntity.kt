/*
 * Installment block as read by Gson, with label_text and widget_text mapped to camel-case fields.
 * Each field is null when missing from the JSON.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InstallmentLayoutRemoteEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("label_text")
    val labelText: String? = null,
    @SerializedName("widget_text")
    val widgetText: String? = null,
    @SerializedName("amount")
    val amount: Double? = null,
) : Serializable

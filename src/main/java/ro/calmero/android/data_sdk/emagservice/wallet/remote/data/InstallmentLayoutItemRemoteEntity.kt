/*
 * One installment line as read by Gson from the annotated JSON names. The date stays a raw string
 * and the amount a Double, and each is null when absent.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InstallmentLayoutItemRemoteEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("amount")
    val amount: Double? = null,
) : Serializable

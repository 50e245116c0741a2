/*
 * Label and text of an installment promo; Gson leaves either null when the JSON lacks it.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InstallmentLayoutPromoRemoteEntity(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("text")
    val text: String? = null,
) : Serializable

/*
 * Gson-mapped, Serializable description of one wallet payment method. Every field is nullable and
 * defaults to null, so any key absent from the JSON stays null.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletPaymentMethodRemoteEntity(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("installment_layout")
    val installmentLayout: List<InstallmentLayoutItemRemoteEntity>? = null,

    @SerializedName("layout")
    val layout: InstallmentLayoutRemoteEntity? = null,
    @SerializedName("promo")
    val promo: InstallmentLayoutPromoRemoteEntity? = null,
    @SerializedName("provider")
    val provider: String? = null,
) : Serializable

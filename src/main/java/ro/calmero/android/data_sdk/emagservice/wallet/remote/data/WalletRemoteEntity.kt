/*
 * Top-level wallet payload read by Gson: a layout plus the recommended payment methods, both null
 * when the JSON omits them.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletRemoteEntity(
    @SerializedName("layout")
    val layout: WalletLayoutRemoteEntity? = null,
    @SerializedName("recommended_payment_methods")
    val recommendedPaymentMethods: List<WalletPaymentMethodRemoteEntity>? = null,
) : Serializable

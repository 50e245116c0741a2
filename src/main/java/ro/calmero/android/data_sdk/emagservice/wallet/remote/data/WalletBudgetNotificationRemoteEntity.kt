/*
 * Label and description of a budget notice; Gson sets each from its annotated name, or leaves it
 * null when absent.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletBudgetNotificationRemoteEntity(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("description")
    val description: String? = null,
) : Serializable

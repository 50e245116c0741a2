/*
 * Wallet layout with a title, a description and a nested revolving entity, which Gson parses from
 * the revolving object or leaves null.
 */
package ro.calmero.android.data_sdk.emagservice.wallet.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalletLayoutRemoteEntity(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("revolving")
    val revolving: WalletRevolvingRemoteEntity? = null,
) : Serializable

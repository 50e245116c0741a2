/*
 * Voucher notification from the server: icon and info, each null when missing from the JSON.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherNotificationRemoteEntity(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("info") val info: String? = null,
) : Serializable

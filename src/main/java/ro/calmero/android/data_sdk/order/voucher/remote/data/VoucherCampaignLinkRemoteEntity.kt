/*
 * Campaign link from the server, read from the JSON keys name and deeplink; either may be null.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherCampaignLinkRemoteEntity(
    @SerializedName("name") val name: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
) : Serializable

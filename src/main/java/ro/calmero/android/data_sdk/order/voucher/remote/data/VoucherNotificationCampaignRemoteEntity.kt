/*
 * Notification campaign from the server, mapping icon_url and button_title to camelCase fields.
 * Every field may be null, unlike the stored form, whose fields are all required.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherNotificationCampaignRemoteEntity(
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("button_title") val buttonTitle: String? = null,
) : Serializable

/*
 * Gift card banner from the server, mapping the keys image_url and deeplink_label to camelCase
 * fields; every field is nullable and defaults to null.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherGiftCardBannerRemoteEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("deeplink_label") val deeplinkLabel: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
) : Serializable

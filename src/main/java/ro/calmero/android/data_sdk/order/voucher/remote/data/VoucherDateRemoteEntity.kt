/*
 * Date from the server; date may be null, and visible defaults to false.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherDateRemoteEntity(
    @SerializedName("date") val date: String? = null,
    @SerializedName("visible") val visible: Boolean = false,
) : Serializable

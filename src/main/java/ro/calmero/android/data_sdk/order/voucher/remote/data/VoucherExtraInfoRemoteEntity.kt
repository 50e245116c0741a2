/*
 * Extra info entry from the server, read from the title and description keys; both may be null.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherExtraInfoRemoteEntity(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
) : Serializable

/*
 * Server answer to the apply calls; voucher and discount are null when missing from the JSON.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName

data class ApplyVoucherResponseRemoteEntity(
    @SerializedName("voucher") val voucher: VoucherRemoteEntity? = null,
    @SerializedName("discount") val discount: Double? = null,
)

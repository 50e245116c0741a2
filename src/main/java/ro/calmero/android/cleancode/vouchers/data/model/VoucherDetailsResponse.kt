/*
 * Gson model for a voucher details reply: the base response fields plus a nullable remote voucher
 * entity under data.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.responses.BaseResponseEmag

data class VoucherDetailsResponse(
    @SerializedName("data")
    val data: VoucherRemoteEntity? = null
) : BaseResponseEmag()

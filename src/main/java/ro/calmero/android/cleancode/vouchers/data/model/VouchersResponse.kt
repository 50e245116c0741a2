/*
 * Gson places the JSON data object in data, and the other response fields are inherited from
 * BaseResponseEmag.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.data_sdk.order.voucher.remote.data.VouchersResponseRemoteEntity
import ro.calmero.android.responses.BaseResponseEmag

data class VouchersResponse(
    @SerializedName("data") val data: VouchersResponseRemoteEntity? = null
) : BaseResponseEmag()

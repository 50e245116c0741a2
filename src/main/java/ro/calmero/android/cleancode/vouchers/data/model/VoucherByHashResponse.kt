/*
 * Gson model that adds an optional by-hash vouchers payload, read from the data key, to the base
 * response fields.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

data class VoucherByHashResponse(
    @SerializedName("data")
    val data: VouchersByHashEntity? = null
) : BaseResponseEmag()

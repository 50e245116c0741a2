/*
 * Wraps the wallet information from the JSON "data" field in the shared response base; it is null
 * when absent.
 */
package ro.calmero.android.cleancode.user_v2._address.data.model.response

import com.google.gson.annotations.SerializedName
import ro.calmero.android.holders.EmagPay
import ro.calmero.android.responses.BaseResponseEmag

class EmagPayResponse(
    @SerializedName("data")
    val data: EmagPay? = null
) : BaseResponseEmag()

/*
 * Gson model for the campaign progress reply: the shared base response fields plus an optional
 * data payload.
 */
package ro.calmero.android.cleancode.vouchers.data.model

import com.google.gson.annotations.SerializedName
import ro.calmero.android.responses.BaseResponseEmag

data class GetVoucherCampaignProgressResponse(
    @SerializedName("data")
    val data: VoucherCampaignProgressData? = null
): BaseResponseEmag()

/*
 * Gson serializes this request body under snake_case keys, so offerIds goes out as offers, and
 * show_saved_info stays false unless it is set.
 */
package ro.calmero.android.cleancode.vouchers.data.source

import com.google.gson.annotations.SerializedName

data class GetListingVoucherCampaignRequestBody(
    @SerializedName("offers")
    val offerIds: List<Int>,
    @SerializedName("show_saved_info")
    val showSavedInfo: Boolean = false,
    @SerializedName("page_type")
    val pageType: String? = null,
    @SerializedName("category_id")
    val categoryId: String? = null
)

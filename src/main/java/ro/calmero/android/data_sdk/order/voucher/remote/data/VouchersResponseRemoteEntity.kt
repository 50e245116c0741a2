/*
 * Gson model of one page of vouchers from the server, holding paging counters, the voucher items
 * and a gift card banner. Every field is nullable with a null default, so absent JSON fields stay
 * null.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VouchersResponseRemoteEntity(
    @SerializedName("disclaimer") val disclaimer: String? = null,
    @SerializedName("total_items") val totalItems: Int? = null,
    @SerializedName("items_per_page") val itemsPerPage: Int? = null,
    @SerializedName("current_page") val currentPage: Int? = null,
    @SerializedName("items") val vouchers: List<VoucherRemoteEntity>? = null,
    @SerializedName("gift_card_banner") val giftCardBanner: VoucherGiftCardBannerRemoteEntity? = null,
) : Serializable

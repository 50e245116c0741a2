/*
 * Banner carried by VouchersResponse: title, image and labelled deeplink, all empty by default.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

data class VoucherGiftCardBanner(
    val title: String = "",
    val imageUrl: String = "",
    val deeplinkLabel: String = "",
    val deeplink: String = "",
) : Serializable

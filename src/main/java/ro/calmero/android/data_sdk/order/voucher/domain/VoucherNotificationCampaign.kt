/*
 * Campaign notification texts: icon URL, info, title, deeplink and button title, all empty by
 * default.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

data class VoucherNotificationCampaign(
    val iconUrl: String = "",
    val info: String = "",
    val title: String = "",
    val deeplink: String = "",
    val buttonTitle: String = "",
) : Serializable

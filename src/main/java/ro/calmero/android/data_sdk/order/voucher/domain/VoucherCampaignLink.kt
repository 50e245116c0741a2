/*
 * A campaign link's label and deeplink, both empty by default.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

data class VoucherCampaignLink(
    val deeplinkLabel: String = "",
    val deeplink: String = "",
) : Serializable

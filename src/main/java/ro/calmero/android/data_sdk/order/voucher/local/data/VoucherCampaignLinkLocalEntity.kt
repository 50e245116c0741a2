/*
 * Stored form of a campaign link: deeplink and label, both required.
 */
package ro.calmero.android.data_sdk.order.voucher.local.data

data class VoucherCampaignLinkLocalEntity(
    val deeplink: String,
    val deeplinkLabel: String,
)

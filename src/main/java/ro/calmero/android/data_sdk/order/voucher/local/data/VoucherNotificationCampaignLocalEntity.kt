/*
 * Stored form of a notification campaign; every text field is required and non-null.
 */
package ro.calmero.android.data_sdk.order.voucher.local.data

data class VoucherNotificationCampaignLocalEntity(
    val iconUrl: String,
    val info: String,
    val title: String,
    val deeplink: String,
    val buttonTitle: String,
)

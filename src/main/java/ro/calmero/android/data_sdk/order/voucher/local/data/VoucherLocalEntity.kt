/*
 * Holds one locally stored voucher as an immutable value. Only id is required, and every other
 * property has a default, so partial data still builds an instance. Dates are strings paired with
 * visibility flags, and campaign, link and notification details sit in nullable nested entities.
 */
package ro.calmero.android.data_sdk.order.voucher.local.data

/**
 * lastUpdated defaults to the construction time, and the generated equals includes it, so two
 * instances built at different moments from identical data can compare unequal; copy keeps the old
 * timestamp unless a new one is passed.
 */
data class VoucherLocalEntity(
    val id: Int,
    val hash: String = "",
    val name: String = "",
    val title: String = "",
    val info: String = "",
    val value: Double = 0.0,
    val series: String = "",
    val type: String = "",
    val reportingType: Int = -1,
    val status: String = "",
    val expired: Boolean = false,
    val usable: Boolean = false,
    val canceled: Boolean = false,
    val validFromDate: String = "",
    val validFromVisible: Boolean = false,
    val validUntilDate: String = "",
    val validUntilVisible: Boolean = false,
    val usedOnDate: String = "",
    val usedOnVisible: Boolean = false,
    val canceledOnDate: String = "",
    val canceledOnVisible: Boolean = false,
    val campaignId: String = "",
    val lastUpdated: Long = System.currentTimeMillis(),
    val notificationCampaign: VoucherNotificationCampaignLocalEntity? = null,
    val persNotification: VoucherNotificationCampaignLocalEntity? = null,
    val discountInfo: String = "",
    val campaignLink: VoucherCampaignLinkLocalEntity? = null,
    val isApplied: Boolean = false,
    val notification: VoucherNotificationLocalEntity? = null,
    val isAutoApplied: Boolean = false,
    val savedVoucherText: String = "",
)

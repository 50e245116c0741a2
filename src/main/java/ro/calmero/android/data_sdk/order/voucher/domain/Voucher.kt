/*
 * Holds one voucher as an immutable value. Every property has a default, so a voucher can be built
 * from partial data. Serializable lets it go through Java serialization, which also writes the
 * nested values, so each nested type must be Serializable too for that to succeed.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import java.io.Serializable

import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitBadge

/**
 * A Voucher() built with no arguments has id -1, value 0.0, every flag false and the five nullable
 * fields null. As a data class, copy(isApplied = true) keeps every other field, and equality
 * compares all of them.
 */
data class Voucher(
    val id: Int = -1,

    val info: String = "",

    val value: Double = 0.0,

    val name: String = "",

    val title: String = "",

    val series: String = "",

    val type: VoucherType = VoucherType.UNKNOWN,

    val reportingType: VoucherReportingType = VoucherReportingType.UNKNOWN,

    val status: String = "",

    val extraInfo: List<VoucherExtraInfo> = listOf(),

    val expired: Boolean = false,

    val usable: Boolean = false,

    val hash: String = "",

    val canceled: Boolean = false,

    val validFrom: VoucherDate = VoucherDate(),

    val validUntil: VoucherDate = VoucherDate(),

    val usedOn: VoucherDate = VoucherDate(),

    val canceledOn: VoucherDate = VoucherDate(),

    val notificationCampaign: VoucherNotificationCampaign? = null,

    val persNotification: VoucherNotificationCampaign? = null,

    val discountInfo: String = "",

    val campaignLink: VoucherCampaignLink? = null,

    val isApplied: Boolean = false,

    val notification: VoucherNotification? = null,

    val isAutoApplied: Boolean = false,

    val savedVoucherText: String = "",

    val campaignId: String = "",

    val voucherBadge: PersonalizedBenefitBadge? = null
) : Serializable

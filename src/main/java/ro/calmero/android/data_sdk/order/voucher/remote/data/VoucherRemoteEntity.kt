/*
 * Holds one voucher as read from JSON, with each property bound to its JSON key through a Gson
 * @SerializedName annotation. Nested values such as the validity dates, extra info, notifications,
 * campaign links, currency and badge are kept as their own entity types. The class implements
 * Serializable, so it can be written whole with Java serialization.
 */
package ro.calmero.android.data_sdk.order.voucher.remote.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ro.calmero.android.data_sdk.order.personalization.remote.data.AdditionalLabelRemoteEntity
import ro.calmero.android.holders.Currency

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON then leaves value at 0.0, the flags at false and the other fields null. Some
 * property names differ from their keys, for example pers_label becomes voucherBadge and applied
 * becomes isApplied. Java serialization fails if any non-null nested value is not Serializable.
 */
data class VoucherRemoteEntity(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("value") val value: Double = 0.0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("series") val series: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("reporting_type") val reportingType: Int? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("extra_info") val extraInfo: List<VoucherExtraInfoRemoteEntity>? = null,
    @SerializedName("expired") val expired: Boolean = false,
    @SerializedName("usable") val usable: Boolean = false,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("canceled") val canceled: Boolean = false,
    @SerializedName("valid_from") val validFrom: VoucherDateRemoteEntity? = null,
    @SerializedName("valid_until") val validUntil: VoucherDateRemoteEntity? = null,
    @SerializedName("used_on") val usedOn: VoucherDateRemoteEntity? = null,
    @SerializedName("canceled_on") val canceledOn: VoucherDateRemoteEntity? = null,
    @SerializedName("notification_campaign") val notificationCampaign: VoucherNotificationCampaignRemoteEntity? = null,
    @SerializedName("pers_notification") val persNotification: VoucherNotificationCampaignRemoteEntity? = null,
    @SerializedName("discount_info") val discountInfo: String? = null,
    @SerializedName("campaign_link") val campaignLinks: VoucherCampaignLinkRemoteEntity? = null,
    @SerializedName("applied") val isApplied: Boolean = false,
    @SerializedName("notification") val notification: VoucherNotificationRemoteEntity? = null,
    @SerializedName("is_auto_applied") val isAutoApplied: Boolean = false,
    @SerializedName("saved_voucher_text") val savedVoucherText: String? = null,
    @SerializedName("campaign_id") val campaignId: String? = null,
    @SerializedName("currency") val currency: Currency? = null,
    @SerializedName("pers_label") val voucherBadge: AdditionalLabelRemoteEntity? = null,
) : Serializable

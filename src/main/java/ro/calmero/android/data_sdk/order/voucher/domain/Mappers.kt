/*
 * Converts voucher data between three shapes: remote entities with nullable fields, domain models
 * with non-null fields, and flattened local storage entities. Remote-to-domain mappers replace
 * nulls with empty strings, zero, -1 or default-constructed objects. Most toRemote mappers turn
 * those empty values back into null, so an absent string goes back out as null rather than as "".
 * Local mappers store each VoucherDate as a date/visible column pair and each enum by its
 * apiValue. Extra info is kept in separate rows keyed by voucher id, and is attached back to the
 * voucher only through VoucherLocalEntityWithExtraInfo.
 */
package ro.calmero.android.data_sdk.order.voucher.domain

import ro.calmero.android.data_sdk.order.personalization.domain.toDomain
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherCampaignLinkLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherExtraInfoLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntityWithExtraInfo
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherNotificationCampaignLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherNotificationLocalEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherCampaignLinkRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherDateRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherExtraInfoRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherGiftCardBannerRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherNotificationCampaignRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherNotificationRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VoucherRemoteEntity
import ro.calmero.android.data_sdk.order.voucher.remote.data.VouchersResponseRemoteEntity

/**
 * A missing id becomes -1 and a missing reportingType is passed to fromApiValue as -1. Missing
 * dates and a missing campaignLinks object become default-constructed values instead of null. The
 * four notification and badge fields stay nullable. For example, a response with id and type null
 * yields id -1 and type VoucherType.fromApiValue("").
 */
fun VoucherRemoteEntity.toDomain(): Voucher = Voucher(
    id = id ?: -1,
    info = info.orEmpty(),
    value = value,
    name = name.orEmpty(),
    title = title.orEmpty(),
    series = series.orEmpty(),
    type = VoucherType.fromApiValue(type.orEmpty()),
    reportingType = VoucherReportingType.fromApiValue(reportingType ?: -1),
    status = status.orEmpty(),
    extraInfo = extraInfo?.map { it.toDomain() }.orEmpty(),
    expired = expired,
    canceled = canceled,
    usable = usable,
    hash = hash.orEmpty(),
    validFrom = validFrom?.toDomain() ?: VoucherDate(),
    validUntil = validUntil?.toDomain() ?: VoucherDate(),
    usedOn = usedOn?.toDomain() ?: VoucherDate(),
    canceledOn = canceledOn?.toDomain() ?: VoucherDate(),
    notificationCampaign = notificationCampaign?.toDomain(),
    persNotification = persNotification?.toDomain(),
    discountInfo = discountInfo.orEmpty(),
    campaignLink = campaignLinks?.toDomain() ?: VoucherCampaignLink(),
    campaignId = campaignId.orEmpty(),
    isApplied = isApplied,
    notification = notification?.toDomain(),
    isAutoApplied = isAutoApplied,
    savedVoucherText = savedVoucherText.orEmpty(),
    voucherBadge = voucherBadge?.toDomain(),
)

// Empty values and the -1 id placeholder are sent as null; the remaining fields keep their defaults.
fun Voucher.toRemote(): VoucherRemoteEntity = VoucherRemoteEntity(
    id = id.takeIf { it != -1 },
    info = info.takeIf { it.isNotEmpty() },
    value = value,
    name = name.takeIf { it.isNotEmpty() },
    title = title.takeIf { it.isNotEmpty() },
    series = series.takeIf { it.isNotEmpty() },
    type = type.apiValue,
    reportingType = reportingType.apiValue,
    status = status.takeIf { it.isNotEmpty() },
    extraInfo = extraInfo.map { it.toRemote() }.takeIf { it.isNotEmpty() },
    expired = expired,
    canceled = canceled,
    usable = usable,
    hash = hash.takeIf { it.isNotEmpty() },
    validFrom = validFrom.toRemote(),
    validUntil = validUntil.toRemote(),
    usedOn = usedOn.toRemote(),
    canceledOn = canceledOn.toRemote(),
    notificationCampaign = notificationCampaign?.toRemote(),
    isAutoApplied = isAutoApplied,
    campaignId = campaignId,
)

/**
 * Each null text becomes "", so the domain object never holds nulls.
 */
fun VoucherExtraInfoRemoteEntity.toDomain(): VoucherExtraInfo = VoucherExtraInfo(
    title = title.orEmpty(),
    description = description.orEmpty(),
)

/**
 * Reverses the mapping above: an extra info with title "" and description "x" is sent with title
 * null and description "x".
 */
fun VoucherExtraInfo.toRemote(): VoucherExtraInfoRemoteEntity = VoucherExtraInfoRemoteEntity(
    title = title.takeIf { it.isNotEmpty() },
    description = description.takeIf { it.isNotEmpty() },
)

/**
 * A null date becomes "", while the visible flag is copied unchanged.
 */
fun VoucherDateRemoteEntity.toDomain(): VoucherDate = VoucherDate(
    date = date.orEmpty(),
    visible = visible,
)

/**
 * Only the date string is nulled when empty; the visible flag is always sent as it is.
 */
fun VoucherDate.toRemote(): VoucherDateRemoteEntity = VoucherDateRemoteEntity(
    date = date.takeIf { it.isNotEmpty() },
    visible = visible,
)

/**
 * Both null icon and null info become "".
 */
fun VoucherNotificationRemoteEntity.toDomain(): VoucherNotification = VoucherNotification(
    icon = icon.orEmpty(),
    info = info.orEmpty(),
)

/**
 * Unlike the other toRemote mappers, icon and info are copied as they are, so empty strings are
 * sent as "" and not as null.
 */
fun VoucherNotification.toRemote(): VoucherNotificationRemoteEntity = VoucherNotificationRemoteEntity(
    icon = icon,
    info = info,
)

/**
 * The remote name field becomes deeplinkLabel; both fields default to "" when missing.
 */
fun VoucherCampaignLinkRemoteEntity.toDomain(): VoucherCampaignLink = VoucherCampaignLink(
    deeplinkLabel = name.orEmpty(),
    deeplink = deeplink.orEmpty(),
)

/**
 * Every missing text becomes "", so the UI can read these fields without null checks.
 */
fun VoucherNotificationCampaignRemoteEntity.toDomain(): VoucherNotificationCampaign = VoucherNotificationCampaign(
    iconUrl = iconUrl.orEmpty(),
    info = info.orEmpty(),
    title = title.orEmpty(),
    deeplink = deeplink.orEmpty(),
    buttonTitle = buttonTitle.orEmpty(),
)

fun VoucherNotificationCampaign.toRemote(): VoucherNotificationCampaignRemoteEntity = VoucherNotificationCampaignRemoteEntity(
    iconUrl = iconUrl.takeIf { it.isNotEmpty() },
    info = info.takeIf { it.isNotEmpty() },
    title = title.takeIf { it.isNotEmpty() },
    deeplink = deeplink.takeIf { it.isNotEmpty() },
    buttonTitle = buttonTitle.takeIf { it.isNotEmpty() },
)

/**
 * Missing banner texts become "". The banner as a whole stays nullable in VouchersResponse.
 */
fun VoucherGiftCardBannerRemoteEntity.toDomain(): VoucherGiftCardBanner = VoucherGiftCardBanner(
    title = title.orEmpty(),
    imageUrl = imageUrl.orEmpty(),
    deeplinkLabel = deeplinkLabel.orEmpty(),
    deeplink = deeplink.orEmpty(),
)

/**
 * Each empty banner text is sent as null.
 */
fun VoucherGiftCardBanner.toRemote(): VoucherGiftCardBannerRemoteEntity = VoucherGiftCardBannerRemoteEntity(
    title = title.takeIf { it.isNotEmpty() },
    imageUrl = imageUrl.takeIf { it.isNotEmpty() },
    deeplinkLabel = deeplinkLabel.takeIf { it.isNotEmpty() },
    deeplink = deeplink.takeIf { it.isNotEmpty() },
)

/**
 * Missing paging counts become 0 and a missing vouchers list becomes empty. A response with
 * totalItems null and vouchers null therefore reads as zero items on page 0, indistinguishable
 * from a truly empty page.
 */
fun VouchersResponseRemoteEntity.toDomain(): VouchersResponse = VouchersResponse(
    disclaimer = disclaimer.orEmpty(),
    totalItems = totalItems ?: 0,
    itemsPerPage = itemsPerPage ?: 0,
    currentPage = currentPage ?: 0,
    vouchers = vouchers?.map { it.toDomain() }.orEmpty(),
    giftCardBanner = giftCardBanner?.toDomain(),
)

/**
 * Each VoucherDate is split into a date column and a visible column, and both enums are stored by
 * apiValue. extraInfo is not written here; it has to be saved separately with
 * VoucherExtraInfo.toLocal(voucherId). voucherBadge is not stored either.
 */
fun Voucher.toLocal(): VoucherLocalEntity = VoucherLocalEntity(
    id = id,
    hash = hash,
    name = name,
    title = title,
    info = info,
    value = value,
    series = series,
    type = type.apiValue,
    reportingType = reportingType.apiValue,
    status = status,
    expired = expired,
    usable = usable,
    canceled = canceled,
    validFromDate = validFrom.date,
    validFromVisible = validFrom.visible,
    validUntilDate = validUntil.date,
    validUntilVisible = validUntil.visible,
    usedOnDate = usedOn.date,
    usedOnVisible = usedOn.visible,
    canceledOnDate = canceledOn.date,
    canceledOnVisible = canceledOn.visible,
    notificationCampaign = notificationCampaign?.toLocal(),
    persNotification = persNotification?.toLocal(),
    discountInfo = discountInfo,
    campaignLink = campaignLink?.toLocal(),
    isApplied = isApplied,
    notification = notification?.toLocal(),
    isAutoApplied = isAutoApplied,
    savedVoucherText = savedVoucherText,
    campaignId = campaignId,
)

fun VoucherLocalEntity.toDomain(): Voucher = Voucher(
    id = id,
    hash = hash,
    name = name,
    title = title,
    info = info,
    value = value,
    series = series,
    type = VoucherType.fromApiValue(type),
    reportingType = VoucherReportingType.fromApiValue(reportingType),
    status = status,
    expired = expired,
    canceled = canceled,
    usable = usable,
    validFrom = VoucherDate(date = validFromDate, visible = validFromVisible),
    validUntil = VoucherDate(date = validUntilDate, visible = validUntilVisible),
    usedOn = VoucherDate(date = usedOnDate, visible = usedOnVisible),
    canceledOn = VoucherDate(date = canceledOnDate, visible = canceledOnVisible),
    notificationCampaign = notificationCampaign?.toDomain(),
    persNotification = persNotification?.toDomain(),
    discountInfo = discountInfo,
    campaignLink = campaignLink?.toDomain() ?: VoucherCampaignLink(),
    isApplied = isApplied,
    notification = notification?.let { VoucherNotification(icon = it.icon, info = it.info) },
    isAutoApplied = isAutoApplied,
    savedVoucherText = savedVoucherText,
    campaignId = campaignId,
)

/**
 * Copies the stored texts directly, since local rows already hold non-null values.
 */
fun VoucherExtraInfoLocalEntity.toDomain(): VoucherExtraInfo = VoucherExtraInfo(
    title = title,
    description = description,
)

/**
 * A direct field copy from the stored link row.
 */
fun VoucherCampaignLinkLocalEntity.toDomain(): VoucherCampaignLink = VoucherCampaignLink(
    deeplinkLabel = deeplinkLabel,
    deeplink = deeplink,
)

/**
 * A direct field copy from the domain link.
 */
fun VoucherCampaignLink.toLocal(): VoucherCampaignLinkLocalEntity = VoucherCampaignLinkLocalEntity(
    deeplink = deeplink,
    deeplinkLabel = deeplinkLabel,
)

/**
 * Stores icon and info as they are, without nulling empty strings.
 */
fun VoucherNotification.toLocal(): VoucherNotificationLocalEntity = VoucherNotificationLocalEntity(
    icon = icon,
    info = info,
)

/**
 * A direct copy from the stored row, field by field.
 */
fun VoucherNotificationCampaignLocalEntity.toDomain(): VoucherNotificationCampaign = VoucherNotificationCampaign(
    iconUrl = iconUrl,
    info = info,
    title = title,
    deeplink = deeplink,
    buttonTitle = buttonTitle,
)

/**
 * A direct copy of all five fields, including empty strings.
 */
fun VoucherNotificationCampaign.toLocal(): VoucherNotificationCampaignLocalEntity = VoucherNotificationCampaignLocalEntity(
    iconUrl = iconUrl,
    info = info,
    title = title,
    deeplink = deeplink,
    buttonTitle = buttonTitle,
)

/**
 * The caller supplies voucherId because the domain VoucherExtraInfo carries no owner. That id
 * links each row to its voucher, so it must match the stored voucher's id.
 */
fun VoucherExtraInfo.toLocal(voucherId: Int): VoucherExtraInfoLocalEntity = VoucherExtraInfoLocalEntity(
    voucherId = voucherId,
    title = title,
    description = description,
)

/**
 * Maps the voucher row first, then uses copy to replace extraInfo with the related rows, keeping
 * their list order.
 */
fun VoucherLocalEntityWithExtraInfo.toDomain(): Voucher = voucher.toDomain().copy(
    extraInfo = extraInfo.map { it.toDomain() },
)

/**
 * Maps each row with its extra info in list order; an empty list gives an empty list.
 */
fun List<VoucherLocalEntityWithExtraInfo>.toDomainVouchers(): List<Voucher> = map { it.toDomain() }

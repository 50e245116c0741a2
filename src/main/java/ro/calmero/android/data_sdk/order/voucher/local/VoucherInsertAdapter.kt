/*
 * Turns a VoucherLocalEntity into one row of voucher_table for Room's insert path. createQuery
 * supplies the statement text, and bind fills its 41 placeholders for each entity written. Bind
 * indices must match the column list position by position, so adding or reordering a column means
 * changing both the SQL and every index after it. The four nullable nested objects are flattened
 * into prefixed columns, and an absent object writes NULL into all of its columns.
 */
package ro.calmero.android.data_sdk.order.voucher.local

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherCampaignLinkLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherNotificationCampaignLocalEntity
import ro.calmero.android.data_sdk.order.voucher.local.data.VoucherNotificationLocalEntity

/**
 * Room runs the statement; this class only supplies the SQL and the value binding, and it keeps no
 * state between calls.
 */
class VoucherInsertAdapter() : EntityInsertAdapter<VoucherLocalEntity>() {
    /**
     * OR REPLACE means a row that clashes on a primary or unique key is deleted and rewritten with
     * these values. Inserting a voucher with a known key therefore overwrites every stored column
     * instead of failing.
     */
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `voucher_table` (`id`,`hash`,`name`,`title`,`info`,`value`,`series`,`type`,`reportingType`,`status`,`expired`,`usable`,`canceled`,`validFromDate`,`validFromVisible`,`validUntilDate`,`validUntilVisible`,`usedOnDate`,`usedOnVisible`,`canceledOnDate`,`canceledOnVisible`,`campaignId`,`lastUpdated`,`discountInfo`,`isApplied`,`isAutoApplied`,`savedVoucherText`,`notification_campaigniconUrl`,`notification_campaigninfo`,`notification_campaigntitle`,`notification_campaigndeeplink`,`notification_campaignbuttonTitle`,`pers_notificationiconUrl`,`pers_notificationinfo`,`pers_notificationtitle`,`pers_notificationdeeplink`,`pers_notificationbuttonTitle`,`campaign_linkdeeplink`,`campaign_linkdeeplinkLabel`,`notificationicon`,`notificationinfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Indices are 1-based and follow the column order in createQuery: index 1 is id, 27 is
     * savedVoucherText, and 28 to 41 hold the flattened nested objects.
     */
    protected override fun bind(statement: SQLiteStatement, entity: VoucherLocalEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.hash)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.info)
        statement.bindDouble(6, entity.value.toDouble())
        statement.bindText(7, entity.series)
        statement.bindText(8, entity.type)
        statement.bindLong(9, entity.reportingType.toLong())
        statement.bindText(10, entity.status)
        // Booleans are stored as integers, so expired = true writes 1 and false writes 0.
        statement.bindLong(11, if (entity.expired) 1L else 0L)
        statement.bindLong(12, if (entity.usable) 1L else 0L)
        statement.bindLong(13, if (entity.canceled) 1L else 0L)
        statement.bindText(14, entity.validFromDate)
        statement.bindLong(15, if (entity.validFromVisible) 1L else 0L)
        statement.bindText(16, entity.validUntilDate)
        statement.bindLong(17, if (entity.validUntilVisible) 1L else 0L)
        statement.bindText(18, entity.usedOnDate)
        statement.bindLong(19, if (entity.usedOnVisible) 1L else 0L)
        statement.bindText(20, entity.canceledOnDate)
        statement.bindLong(21, if (entity.canceledOnVisible) 1L else 0L)
        statement.bindText(22, entity.campaignId)
        statement.bindLong(23, entity.lastUpdated)
        statement.bindText(24, entity.discountInfo)
        statement.bindLong(25, if (entity.isApplied) 1L else 0L)
        statement.bindLong(26, if (entity.isAutoApplied) 1L else 0L)
        statement.bindText(27, entity.savedVoucherText)
        // The property is copied into a local so that the null check and the five reads below use
        // the same object.
        val tmpNotificationCampaign: VoucherNotificationCampaignLocalEntity? =
            entity.notificationCampaign
        if (tmpNotificationCampaign != null) {
            statement.bindText(28, tmpNotificationCampaign.iconUrl)
            statement.bindText(29, tmpNotificationCampaign.info)
            statement.bindText(30, tmpNotificationCampaign.title)
            statement.bindText(31, tmpNotificationCampaign.deeplink)
            statement.bindText(32, tmpNotificationCampaign.buttonTitle)
        } else {
            // A missing notification campaign writes NULL into all five of its columns. Because of
            // OR REPLACE, this also clears any values an earlier row with the same key held there.
            statement.bindNull(28)
            statement.bindNull(29)
            statement.bindNull(30)
            statement.bindNull(31)
            statement.bindNull(32)
        }
        // persNotification has the same nested type as notificationCampaign but its own column
        // range, 33 to 37, so the two blocks must not be swapped.
        val tmpPersNotification: VoucherNotificationCampaignLocalEntity? =
            entity.persNotification
        if (tmpPersNotification != null) {
            statement.bindText(33, tmpPersNotification.iconUrl)
            statement.bindText(34, tmpPersNotification.info)
            statement.bindText(35, tmpPersNotification.title)
            statement.bindText(36, tmpPersNotification.deeplink)
            statement.bindText(37, tmpPersNotification.buttonTitle)
        } else {
            statement.bindNull(33)
            statement.bindNull(34)
            statement.bindNull(35)
            statement.bindNull(36)
            statement.bindNull(37)
        }
        // The campaign link takes columns 38 and 39, or NULL in both when it is absent.
        val tmpCampaignLink: VoucherCampaignLinkLocalEntity? = entity.campaignLink
        if (tmpCampaignLink != null) {
            statement.bindText(38, tmpCampaignLink.deeplink)
            statement.bindText(39, tmpCampaignLink.deeplinkLabel)
        } else {
            statement.bindNull(38)
            statement.bindNull(39)
        }
        // The notification object fills the last two placeholders, 40 and 41. The 41 placeholders
        // in createQuery must equal the highest index bound here.
        val tmpNotification: VoucherNotificationLocalEntity? = entity.notification
        if (tmpNotification != null) {
            statement.bindText(40, tmpNotification.icon)
            statement.bindText(41, tmpNotification.info)
        } else {
            statement.bindNull(40)
            statement.bindNull(41)
        }
    }
}

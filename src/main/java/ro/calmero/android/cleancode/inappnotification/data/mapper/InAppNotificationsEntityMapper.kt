/*
 * Converts remote in-app notification entities into domain items; the collection overload runs
 * each element through the single one. Both reverse overloads throw UnsupportedOperationException,
 * so only this direction works.
 */
package ro.calmero.android.cleancode.inappnotification.data.mapper

import ro.calmero.android.cleancode._common.data.DataDomainMapper
import ro.calmero.android.cleancode.inappnotification.data.model.InAppNotificationEntity
import ro.calmero.android.cleancode.inappnotification.domain.model.InAppNotificationItem

/**
 * Maps remote [notification entities][InAppNotificationEntity] to domain items.
 */
object InAppNotificationsEntityMapper : DataDomainMapper<InAppNotificationEntity, InAppNotificationItem> {

    override fun fromEntity(type: InAppNotificationEntity?): InAppNotificationItem? {
        // Null input returns null without calling InAppNotificationItem.from.
        return type?.let { InAppNotificationItem.from(it) }
    }

    override fun fromEntity(typeList: Collection<InAppNotificationEntity>): List<InAppNotificationItem?> {
        // mapNotNull drops null results, so the list never holds nulls despite its declared
        // element type.
        return typeList
            .mapNotNull { fromEntity(it) }
    }

    override fun toEntity(type: InAppNotificationItem?): Nothing {
        throw UnsupportedOperationException("Must provide a real implementation.")
    }

    override fun toEntity(typeList: Collection<InAppNotificationItem>): Nothing {
        throw UnsupportedOperationException("Must provide a real implementation.")
    }
}

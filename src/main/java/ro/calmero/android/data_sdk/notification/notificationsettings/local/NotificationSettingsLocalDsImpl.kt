/*
 * Keeps the notification settings in the Room table behind a cache guard. Reads ask the guard
 * first, using the request's TTL. Writes invalidate the guard, replace the table's contents and
 * then refresh the guard. If either table step throws, refresh is not reached.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.toLocal

class NotificationSettingsLocalDsImpl(
    private val notificationSettingsDao: NotificationSettingsDao,
    private val cacheGuard: CacheGuard,
) : NotificationSettingsLocalDS {

    override suspend fun getNotificationSettings(
        request: GetNotificationSettingsRequest,
    ): Result<List<NotificationSettingsLocalEntity>> = runCatching {
        // runCatching turns the thrown InvalidCacheException into a failed Result, so an expired
        // cache reaches the caller as a failure rather than as an empty list.
        if (cacheGuard.isValid(ttl = request.ttl).not()) throw InvalidCacheException()
        notificationSettingsDao.getAllNotificationSettings()
    }

    /**
     * The stored list is replaced as a whole by the server's answer.
     */
    override suspend fun setNotificationSettings(settings: List<NotificationSettings>): Result<Unit> = runCatching {
        cacheGuard.invalidate()
        notificationSettingsDao.deleteAllNotificationSettings()
        // Example: the list [a, b, c] is stored at positions 0, 1 and 2, and the DAO's ORDER BY
        // position returns it in that order.
        notificationSettingsDao.insertNotificationSettings(settings.mapIndexed { position, it -> it.toLocal(position) })
        cacheGuard.refresh()
    }

    /**
     * Errors here are not wrapped in a Result and reach the caller. Rows are deleted before the
     * guard is invalidated.
     */
    override suspend fun cleanup() {
        notificationSettingsDao.deleteAllNotificationSettings()
        cacheGuard.invalidate()
    }
}

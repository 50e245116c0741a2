package ro.calmero.android.data_sdk.notification.notificationsettings

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.GetNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.NotificationSettings
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.UpdateNotificationSettingsRequest
import ro.calmero.android.data_sdk.notification.notificationsettings.domain.toDomain
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsLocalDS
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.NotificationSettingsRemoteDS

/**
 * Settings are read from the local store while the request's TTL holds, else from the server. Every
 * answer of the server, read or update, replaces the stored settings.
 */
@Singleton
internal class NotificationSettingsRepositoryImpl @Inject constructor(
    private val localDS: NotificationSettingsLocalDS,
    private val remoteDS: NotificationSettingsRemoteDS,
) : NotificationSettingsRepository {

    override suspend fun getNotificationSettings(request: GetNotificationSettingsRequest): Result<List<NotificationSettings>> =
        fetchWithFallback(
            fetchLocal = { localDS.getNotificationSettings(request) },
            fetchRemote = { remoteDS.getNotificationSettings() },
            mapRemoteToResponse = { requireNotNull(it.data).map { setting -> setting.toDomain() } },
            mapLocalToResponse = { it.map { setting -> setting.toDomain() } },
            onRemoteSuccess = { localDS.setNotificationSettings(it) },
        )

    override suspend fun updateNotificationSettings(
        request: UpdateNotificationSettingsRequest,
    ): Result<List<NotificationSettings>> =
        remoteDS.updateNotificationSettings(request)
            .mapCatching { requireNotNull(it.data).map { setting -> setting.toDomain() } }
            .onSuccess { localDS.setNotificationSettings(it) }

    override suspend fun cleanup() {
        localDS.cleanup()
    }
}

/*
 * Converts notification settings between the server form, the domain form and the stored row. Each
 * conversion copies id and enabled across, and the stored row also takes a position.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.domain

import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsLocalEntity
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.data.NotificationSettingsRemoteEntity

/**
 * A missing id fails with IllegalArgumentException from requireNotNull, while a missing enabled
 * flag becomes false.
 */
fun NotificationSettingsRemoteEntity.toDomain() = NotificationSettings(id = requireNotNull(id), enabled = enabled ?: false)

fun NotificationSettings.toRemote() = NotificationSettingsRemoteEntity(id, enabled)

fun NotificationSettingsLocalEntity.toDomain() = NotificationSettings(id, enabled)

/**
 * position keeps the order the server gave.
 */
fun NotificationSettings.toLocal(position: Int) = NotificationSettingsLocalEntity(id, position, enabled)

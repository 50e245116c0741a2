/*
 * Room row for one notification setting, keyed by id, with position keeping its place in the list.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification_settings_table")
data class NotificationSettingsLocalEntity(
    @PrimaryKey val id: String,
    val position: Int,
    val enabled: Boolean,
)

/*
 * Room database exposing one DAO, for the notification settings rows, through
 * notificationSettingsDao().
 */
package ro.calmero.android.data_sdk.notification

import androidx.room.RoomDatabase
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsDao

abstract class NotificationGatewayDB : RoomDatabase() {
    abstract fun notificationSettingsDao(): NotificationSettingsDao
}

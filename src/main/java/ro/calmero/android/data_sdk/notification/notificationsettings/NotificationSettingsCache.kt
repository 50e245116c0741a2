package ro.calmero.android.data_sdk.notification.notificationsettings

import javax.inject.Qualifier

/**
 * The cache guard of the stored notification settings.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class NotificationSettingsCache

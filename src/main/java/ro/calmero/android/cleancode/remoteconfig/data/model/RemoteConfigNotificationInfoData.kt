package ro.calmero.android.cleancode.remoteconfig.data.model

/**
 * One area's entry of the "notifications_popup_custom_view" value.
 */
class RemoteConfigNotificationInfoData

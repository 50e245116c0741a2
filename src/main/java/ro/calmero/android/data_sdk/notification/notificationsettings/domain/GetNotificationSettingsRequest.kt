package ro.calmero.android.data_sdk.notification.notificationsettings.domain

import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.DataRequest

/**
 * The user's notification settings; the stored ones are used while the TTL holds.
 */
data class GetNotificationSettingsRequest(
    override val ttl: TTL = TTL.SourceOfTruth,
) : DataRequest(ttl)

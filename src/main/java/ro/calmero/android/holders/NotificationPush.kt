package ro.calmero.android.holders

import java.io.Serializable

/**
 * The push notification a user opened: its tracking reference and the link it came from.
 */
data class NotificationPush(
    val ref: String? = null,
    val referrer: String? = null,
) : Serializable

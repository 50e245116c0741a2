package ro.calmero.android.data_sdk.notification.push.domain

/**
 * A request that writes attributes to the push installation API.
 */
sealed class PushWriteRequest(
    val headers: List<PushCoreHeader>,
    val attributes: List<PushCoreAttributeWithValue>,
)

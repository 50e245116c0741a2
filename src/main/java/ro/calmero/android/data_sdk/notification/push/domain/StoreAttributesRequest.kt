package ro.calmero.android.data_sdk.notification.push.domain

/**
 * Kept on the device only; nothing is sent to the push API.
 */
data class StoreAttributesRequest(
    val attributes: List<PushCoreAttributeWithValue>,
)

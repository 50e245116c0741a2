package ro.calmero.android.data_sdk.notification.push.domain

/**
 * Kept on the device only; nothing is sent to the push API.
 */
data class StoreAttributeRequest(
    val attribute: PushCoreAttributeWithValue,
)

/*
 * An attribute with its value, which is stored on the device as value.toString().
 */
package ro.calmero.android.data_sdk.notification.push.domain

data class PushCoreAttributeWithValue(
    val attribute: PushCoreAttribute,
    val value: Any,
)

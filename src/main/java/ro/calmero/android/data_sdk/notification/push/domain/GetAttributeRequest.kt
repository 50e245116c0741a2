/*
 * Asks for one installation attribute as it is kept on the device.
 */
package ro.calmero.android.data_sdk.notification.push.domain

data class GetAttributeRequest(
    val attribute: PushCoreAttribute,
)

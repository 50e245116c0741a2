/*
 * Asks for several attributes kept on the device; any never stored are left out.
 */
package ro.calmero.android.data_sdk.notification.push.domain

data class GetAttributesRequest(
    val attributes: List<PushCoreAttribute>,
)

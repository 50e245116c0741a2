/*
 * Write request for updateAttributes, adding an id to the headers and attributes of
 * PushWriteRequest.
 */
package ro.calmero.android.data_sdk.notification.push.domain

class UpdateAttributesRequest(
    val id: String,
    headers: List<PushCoreHeader>,
    attributes: List<PushCoreAttributeWithValue>,
) : PushWriteRequest(headers, attributes)

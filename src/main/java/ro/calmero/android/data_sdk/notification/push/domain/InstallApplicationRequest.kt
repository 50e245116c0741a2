/*
 * Write request for installApplication, whose headers and attributes live in PushWriteRequest.
 */
package ro.calmero.android.data_sdk.notification.push.domain

class InstallApplicationRequest(
    headers: List<PushCoreHeader>,
    attributes: List<PushCoreAttributeWithValue>,
) : PushWriteRequest(headers, attributes)

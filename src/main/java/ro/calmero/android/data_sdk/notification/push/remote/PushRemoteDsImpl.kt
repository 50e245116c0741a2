/*
 * Adapts push write requests to PushApiService calls by flattening each request's headers and
 * attributes into string maps. Each call is wrapped in GenericResultApiHelper.makeApiCall, so
 * callers get a Result instead of a thrown call.
 */
package ro.calmero.android.data_sdk.notification.push.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper
import ro.calmero.android.data_sdk.notification.push.domain.InstallApplicationRequest
import ro.calmero.android.data_sdk.notification.push.domain.PushWriteRequest
import ro.calmero.android.data_sdk.notification.push.domain.UpdateAttributesRequest

@Singleton
class PushRemoteDsImpl @Inject constructor(
    private val pushApiService: PushApiService
) : PushRemoteDS {
    override suspend fun installApplication(request: InstallApplicationRequest) =
        GenericResultApiHelper.makeApiCall {
            pushApiService.installApplication(
                request.getHeadersMap(),
                request.getFieldsMap()
            )
        }

    override suspend fun updateAttributes(request: UpdateAttributesRequest): Result<Any> =
        GenericResultApiHelper.makeApiCall {
            pushApiService.updateAttributes(
                objectId = request.id,
                headers = request.getHeadersMap(),
                fields = request.getFieldsMap()
            )
        }

    /**
     * associate keeps the last pair when two headers share a key, so duplicate header keys
     * collapse into a single entry.
     */
    private fun PushWriteRequest.getHeadersMap(): Map<String, String> = headers
        .associate { it.key to (it.value) }

    /**
     * Each attribute value is sent as its toString() form under the attribute's key, and repeated
     * keys also keep only the last value.
     */
    private fun PushWriteRequest.getFieldsMap(): Map<String, String> = attributes
        .associate { it.attribute.key to (it.value.toString()) }
}

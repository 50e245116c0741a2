/*
 * Retrofit declarations for the installation record endpoint. installApplication POSTs header and
 * field maps and parses the reply into InstallPushApplicationDataRemoteEntity. updateAttributes
 * PUTs to one existing record.
 */
package ro.calmero.android.data_sdk.notification.push.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ro.calmero.android.data_sdk.notification.push.remote.data.InstallPushApplicationDataRemoteEntity

interface PushApiService {
    @POST("/1/classes/_Installation")
    suspend fun installApplication(
        @HeaderMap headers: Map<String, String>,
        @Body fields: Map<String, String>
    ): InstallPushApplicationDataRemoteEntity

    /**
     * The objectId fills the {OBJECT_ID} segment, and Response<Unit> keeps the HTTP status without
     * parsing a body.
     */
    @PUT("/1/classes/_Installation/{OBJECT_ID}")
    suspend fun updateAttributes(
        @Path("OBJECT_ID") objectId: String,
        @HeaderMap headers: Map<String, String>,
        @Body fields: Map<String, String>
    ): Response<Unit>
}

/*
 * Retrofit endpoints on the same account path. GET reads the full list of notification settings.
 * PUT sends a list of settings. Both answer with a list wrapped in ApiResponse.
 */
package ro.calmero.android.data_sdk.notification.notificationsettings.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.data.NotificationSettingsRemoteEntity

internal interface NotificationSettingsApiService {

    @GET("account/notification-settings")
    suspend fun getNotificationSettings(): ApiResponse<List<NotificationSettingsRemoteEntity>>

    /**
     * The body holds only the settings being sent, in their wire form, and the server answers with
     * a list of settings.
     */
    @PUT("account/notification-settings")
    suspend fun updateNotificationSettings(
        @Body settings: List<NotificationSettingsRemoteEntity>,
    ): ApiResponse<List<NotificationSettingsRemoteEntity>>
}

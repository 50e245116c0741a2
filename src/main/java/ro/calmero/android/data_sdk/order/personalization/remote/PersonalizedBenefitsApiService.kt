/*
 * Retrofit declaration of the suspending GET call that fetches personalization notifications.
 */
package ro.calmero.android.data_sdk.order.personalization.remote

import retrofit2.http.GET

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.personalization.remote.data.PersonalizedBenefitsNotificationRemoteEntity

internal interface PersonalizedBenefitsApiService {

    /**
     * The call takes no parameters, and its body is typed as ApiResponse around the notification
     * remote entity.
     */
    @GET("personalization/notifications")
    suspend fun getPersonalizedBenefits(): ApiResponse<PersonalizedBenefitsNotificationRemoteEntity>

}

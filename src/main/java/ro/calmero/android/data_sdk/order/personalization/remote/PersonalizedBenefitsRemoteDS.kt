/*
 * Contract for the remote source of personalized benefits, which returns the API response wrapped
 * in a Kotlin Result.
 */
package ro.calmero.android.data_sdk.order.personalization.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.remote.data.PersonalizedBenefitsNotificationRemoteEntity

internal interface PersonalizedBenefitsRemoteDS {

    /**
     * Accepts the request supertype so callers can pass a request variant, and the Result return
     * type lets implementations report failure as a value.
     */
    suspend fun getPersonalizedBenefits(
        request: PersonalizedBenefitsRequest
    ): Result<ApiResponse<PersonalizedBenefitsNotificationRemoteEntity>>

}

/*
 * Implements the remote source by checking that the request is the get variant and then handing
 * the injected Retrofit service call to GenericResultApiHelper, which builds the Result.
 */
package ro.calmero.android.data_sdk.order.personalization.remote

import javax.inject.Inject
import javax.inject.Singleton

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.network.GenericResultApiHelper
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.remote.data.PersonalizedBenefitsNotificationRemoteEntity

/**
 * Scoped as a singleton, so one instance and its service are shared per injecting component.
 */
@Singleton
internal class PersonalizedBenefitsRemoteDsImpl @Inject constructor(
    private val personalizedBenefitsApiService: PersonalizedBenefitsApiService
) : PersonalizedBenefitsRemoteDS {

    /**
     * Any other PersonalizedBenefitsRequest subtype fails the cast with ClassCastException before
     * any network call, and that exception is thrown rather than returned inside the Result.
     */
    override suspend fun getPersonalizedBenefits(
        request: PersonalizedBenefitsRequest
    ): Result<ApiResponse<PersonalizedBenefitsNotificationRemoteEntity>> {
        // Only the plain get request is supported here
        request as GetPersonalizedBenefitsRequest
        // No request field reaches the call; the service method is passed as a lambda so the
        // helper invokes it and produces the returned Result.
        return GenericResultApiHelper.makeApiCall(
            apiCall = { personalizedBenefitsApiService.getPersonalizedBenefits() },
        )
    }

}

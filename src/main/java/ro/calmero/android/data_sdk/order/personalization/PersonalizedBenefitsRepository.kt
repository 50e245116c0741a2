/*
 * Defines how callers get personalized benefits: a one-shot request wrapped in `Result` and
 * `ApiResponse`, a shared stream of the latest benefit (null when absent), and a suspending
 * cleanup.
 */
package ro.calmero.android.data_sdk.order.personalization

import kotlinx.coroutines.flow.SharedFlow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest

interface PersonalizedBenefitsRepository {
    suspend fun getPersonalizedBenefits(request: PersonalizedBenefitsRequest): Result<ApiResponse<PersonalizedBenefit>>
    suspend fun cleanup()
    fun getPersonalizedBenefitsSharedFlow(request: PersonalizedBenefitsRequest): SharedFlow<PersonalizedBenefit?>
}

/*
 * Contract for the local store of personalized benefits. It can read one stored entity as a
 * Result, replace the stored set, or clear it.
 */
package ro.calmero.android.data_sdk.order.personalization.local

import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.local.data.PersonalizedBenefitsLocalEntity

interface PersonalizedBenefitsLocalDS {

    suspend fun getPersonalizedBenefits(request: PersonalizedBenefitsRequest): Result<PersonalizedBenefitsLocalEntity>

    suspend fun savePersonalizedBenefits(personalizedBenefits: List<PersonalizedBenefit>)

    suspend fun cleanup()
}

/*
 * Serves personalized benefits from Room behind a CacheGuard. A read first asks the guard whether
 * the request's TTL still holds and fails with InvalidCacheException if it does not; otherwise it
 * returns the DAO's row. Saving replaces all rows and then refreshes the guard, while cleanup
 * deletes all rows and then invalidates it, so the guard's state follows the table.
 */
package ro.calmero.android.data_sdk.order.personalization.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.order.personalization.domain.GetPersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefit
import ro.calmero.android.data_sdk.order.personalization.domain.PersonalizedBenefitsRequest
import ro.calmero.android.data_sdk.order.personalization.domain.toLocal
import ro.calmero.android.data_sdk.order.personalization.local.data.PersonalizedBenefitsLocalEntity

class PersonalizedBenefitsLocalDsImpl(
    private val personalizedBenefitsDao: PersonalizedBenefitsDao,
    private val personalizationCacheGuard: CacheGuard
) : PersonalizedBenefitsLocalDS {

    override suspend fun getPersonalizedBenefits(
        request: PersonalizedBenefitsRequest
    ): Result<PersonalizedBenefitsLocalEntity> {
        // Callers must pass a GetPersonalizedBenefitsRequest. Any other subtype makes this cast
        // throw before the try, so that error is not wrapped in a Result.
        request as GetPersonalizedBenefitsRequest
        if (!personalizationCacheGuard.isValid(request.ttl)) {
            return Result.failure(InvalidCacheException())
        }
        // Exceptions from the DAO read are returned as failures instead of propagating.
        return try {
            Result.success(personalizedBenefitsDao.getPersonalizedBenefits())
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }

    override suspend fun savePersonalizedBenefits(personalizedBenefits: List<PersonalizedBenefit>) {
        // The guard is refreshed only after the transactional write returns, so a write that
        // throws leaves the guard unchanged.
        personalizedBenefitsDao.setAllPersonalizedBenefits(personalizedBenefits.map { it.toLocal() })
        personalizationCacheGuard.refresh()
    }

    override suspend fun cleanup() {
        personalizedBenefitsDao.deleteAllPersonalizedBenefits()
        personalizationCacheGuard.invalidate()
    }

    companion object {

        @Suppress("MemberVisibilityCanBePrivate")
        const val PERSONALIZATION_CACHE_KEY = "PersonalizationLocalDsImpl_PERSONALIZATION_CACHE_KEY"
    }
}

/*
 * Serves companies from the DAO and tracks their freshness with a CacheGuard. Saving refreshes the
 * guard, cleanup invalidates it, and getCompanies reads rows only while the guard accepts the
 * request's TTL.
 */
package ro.calmero.android.data_sdk.user.company.local

import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.InvalidCacheException
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.local.data.CompanyLocalEntity

internal class CompanyLocalDsImpl(
    private val companyDao: CompanyDao,
    private val cacheGuard: CacheGuard,
) : CompanyLocalDS {

    /**
     * While the guard is valid, an empty table still succeeds with an empty list; when stale, the
     * result is a failure.
     */
    override suspend fun getCompanies(request: CompanyRequest): Result<List<CompanyLocalEntity>> =
        if (cacheGuard.isValid(request.ttl)) Result.success(companyDao.getCompanies())
        else Result.failure(InvalidCacheException())

    override suspend fun saveCompanies(companies: List<CompanyLocalEntity>) {
        companyDao.setAllCompanies(companies)
        // Refresh runs only after the rows are written, so a failed write leaves the guard
        // unchanged.
        cacheGuard.refresh()
    }

    override fun getCompaniesFlow() = companyDao.getCompaniesFlow()

    override suspend fun cleanup() {
        companyDao.deleteAllCompanies()
        cacheGuard.invalidate()
    }

    companion object {
        const val COMPANY_CACHE_KEY = "CompanyLocalDsImpl_COMPANY_CACHE_KEY"
    }
}

/*
 * Local company store: a read gated by the request's TTL, a whole-list save, a live flow and a
 * full wipe.
 */
package ro.calmero.android.data_sdk.user.company.local

import kotlinx.coroutines.flow.Flow
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.local.data.CompanyLocalEntity

interface CompanyLocalDS {
    suspend fun getCompanies(request: CompanyRequest): Result<List<CompanyLocalEntity>>
    suspend fun saveCompanies(companies: List<CompanyLocalEntity>)
    fun getCompaniesFlow(): Flow<List<CompanyLocalEntity>>
    suspend fun cleanup()
}

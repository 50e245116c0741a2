/*
 * Company data for callers: a live list from the store, a cache-or-server read, a server write
 * followed by a reload, server validation and a local wipe.
 */
package ro.calmero.android.data_sdk.user.company

import kotlinx.coroutines.flow.Flow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest

interface CompanyRepository {
    fun getCompaniesFlow(): Flow<List<Company>>
    /**
     * A failure comes as a failed Result; otherwise the companies arrive as ApiResponse data,
     * whichever source served them.
     */
    suspend fun getCompanies(request: CompanyRequest): Result<ApiResponse<List<Company>>>

    /**
     * Saves the company on the server, then reloads the stored list from it.
     */
    suspend fun updateCompanyCache(request: CompanyWriteRequest): Result<ApiResponse<Any>>
    suspend fun validateCompany(request: ValidateCompanyRequest): Result<ApiResponse<Any>>
    suspend fun cleanup()
}

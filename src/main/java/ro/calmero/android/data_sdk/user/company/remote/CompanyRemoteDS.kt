/*
 * Contract for the company network source, where each call's ApiResponse arrives wrapped in a
 * Result.
 */
package ro.calmero.android.data_sdk.user.company.remote

import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest
import ro.calmero.android.data_sdk.user.company.remote.data.CompanyRemoteEntity

interface CompanyRemoteDS {
    suspend fun getCompanies(): Result<ApiResponse<List<CompanyRemoteEntity>>>
    /**
     * One method covers both create and edit, and the implementation chooses between them by the
     * company id.
     */
    suspend fun writeCompany(request: CompanyWriteRequest): Result<ApiResponse<Any>>
    suspend fun validateCompany(request: ValidateCompanyRequest): Result<ApiResponse<Any>>
}

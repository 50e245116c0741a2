/*
 * Joins the company store and the server. getCompanies hands both to fetchWithFallback, with
 * mappers that turn either result into the same ApiResponse of domain companies, and stores any
 * server list through onRemoteSuccess. A write goes only to the server; when it succeeds,
 * getCompanies runs again with TTL.SourceOfTruth. getCompaniesFlow reads only the store, so it
 * changes when the store is rewritten.
 */
package ro.calmero.android.data_sdk.user.company

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.core.TTL
import ro.calmero.android.data_sdk._common.fetchWithFallback
import ro.calmero.android.data_sdk._common.mapData
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.toDomain
import ro.calmero.android.data_sdk.user.company.domain.toLocal
import ro.calmero.android.data_sdk.user.company.local.CompanyLocalDS
import ro.calmero.android.data_sdk.user.company.remote.CompanyRemoteDS

@Singleton
class CompanyRepositoryImpl @Inject constructor(
    private val localDS: CompanyLocalDS,
    private val remoteDS: CompanyRemoteDS,
) : CompanyRepository {

    /**
     * Maps each emitted row list to domain companies, keeping the store's id order.
     */
    override fun getCompaniesFlow(): Flow<List<Company>> =
        localDS.getCompaniesFlow().map { list -> list.map { it.toDomain() } }

    override suspend fun getCompanies(request: CompanyRequest): Result<ApiResponse<List<Company>>> =
        fetchWithFallback(
            fetchLocal = { localDS.getCompanies(request) },
            fetchRemote = { remoteDS.getCompanies() },
            mapRemoteToResponse = { response -> response.mapData { list -> list.map { it.toDomain() } } },
            mapLocalToResponse = { local -> ApiResponse(local.map { it.toDomain() }) },
            onRemoteSuccess = { response -> localDS.saveCompanies(response.data.orEmpty().map { it.toLocal() }) },
        )

    /**
     * onSuccess returns the write's own Result, so a failed reload does not change what the caller
     * gets.
     */
    override suspend fun updateCompanyCache(request: CompanyWriteRequest): Result<ApiResponse<Any>> =
        remoteDS.writeCompany(request)
            .onSuccess { getCompanies(CompanyRequest(TTL.SourceOfTruth)) }

    override suspend fun validateCompany(request: ValidateCompanyRequest): Result<ApiResponse<Any>> =
        remoteDS.validateCompany(request)

    override suspend fun cleanup() {
        localDS.cleanup()
    }
}

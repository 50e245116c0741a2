/*
 * Implements the company network source. It maps domain requests to CompanyRemoteEntity and runs
 * each Retrofit call through makeApiCall, whose result is the Result the interface declares.
 */
package ro.calmero.android.data_sdk.user.company.remote

import javax.inject.Inject
import javax.inject.Singleton
import ro.calmero.android.core.network.GenericResultApiHelper.makeApiCall
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.toRemote

@Singleton
class CompanyRemoteDsImpl @Inject constructor(
    private val companyApiService: CompanyApiService,
) : CompanyRemoteDS {

    override suspend fun getCompanies() = makeApiCall { companyApiService.getCompanies() }

    override suspend fun writeCompany(request: CompanyWriteRequest) = makeApiCall {
        val company = request.company
        // An id of 0 marks a company not yet on the server, so it is POSTed as new. Any other id,
        // for example 42, is PUT to account/companies/42.
        if (company.id == 0) {
            companyApiService.addCompany(company.toRemote())
        } else {
            companyApiService.editCompany(company.id, company.toRemote())
        }
    }

    /**
     * Validation sends the same remote shape as a write but never chooses an endpoint by id.
     */
    override suspend fun validateCompany(request: ValidateCompanyRequest) =
        makeApiCall { companyApiService.validateCompany(request.company.toRemote()) }
}

/*
 * Retrofit endpoints for the account's companies: list them, create one, edit one by id and
 * validate one. Each call sends or receives CompanyRemoteEntity inside an ApiResponse.
 */
package ro.calmero.android.data_sdk.user.company.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.company.remote.data.CompanyRemoteEntity

interface CompanyApiService {

    @GET("account/companies")
    suspend fun getCompanies(): ApiResponse<List<CompanyRemoteEntity>>

    /**
     * The payload is typed Any, so callers can rely only on the ApiResponse wrapper and not on its
     * data.
     */
    @POST("account/companies")
    suspend fun addCompany(@Body company: CompanyRemoteEntity): ApiResponse<Any>

    @PUT("account/companies/{id}")
    suspend fun editCompany(@Path("id") id: Int, @Body company: CompanyRemoteEntity): ApiResponse<Any>

    @POST("account/companies/validate")
    suspend fun validateCompany(@Body company: CompanyRemoteEntity): ApiResponse<Any>
}

/*
 * Public contract of the user gateway, bound to UserGateway in UserGatewayModule, covering the
 * user record, addresses, companies, form fields, chat options and session start. Address and
 * company data are offered both as SharedFlows for observers and as suspend reads wrapped in
 * Result and ApiResponse.
 */
package ro.calmero.android.data_sdk.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.address.domain.Address
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.address.domain.ValidateAddressRequest
import ro.calmero.android.data_sdk.user.chat.domain.ChatOptionData
import ro.calmero.android.data_sdk.user.chat.domain.ChatRequest
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest
import ro.calmero.android.data_sdk.user.formfield.domain.FormField
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.user.domain.User
import ro.calmero.android.data_sdk.user.user.domain.UserRequest

interface UserGatewayApi {
    suspend fun cleanup()

    /**
     * getUser and getChatOption put the value straight into Result, without the ApiResponse
     * wrapper the list calls use.
     */
    suspend fun getUser(request: UserRequest): Result<User>

    /**
     * updateUser returns nothing, so callers get no success or failure back from it.
     */
    suspend fun updateUser(request: UserRequest)

    /**
     * Not suspending: it hands back a Flow that callers collect for the logged-in user.
     */
    fun getCurrentLoggedInUser(): Flow<User>

    fun getAddressesSharedFlow(): SharedFlow<List<Address>>

    suspend fun getAddresses(request: AddressRequest): Result<ApiResponse<List<Address>>>

    /**
     * The write and validation calls answer with ApiResponse<Any>, which carries no typed payload.
     */
    suspend fun updateAddressCache(request: AddressWriteRequest): Result<ApiResponse<Any>>

    suspend fun validateAddress(request: ValidateAddressRequest): Result<ApiResponse<Any>>

    fun getCompaniesSharedFlow(): SharedFlow<List<Company>>

    suspend fun getCompanies(request: CompanyRequest): Result<ApiResponse<List<Company>>>

    suspend fun updateCompaniesCache(request: CompanyWriteRequest): Result<ApiResponse<Any>>

    suspend fun validateCompany(request: ValidateCompanyRequest): Result<ApiResponse<Any>>

    suspend fun getFormFields(request: FormFieldRequest): Result<ApiResponse<List<FormField>>>

    suspend fun getChatOption(chatRequest: ChatRequest): Result<ChatOptionData>

    suspend fun notifySessionStarted(): Result<ApiResponse<Unit>>

    /**
     * Plain synchronous call, unlike every other read here, each of which either suspends or
     * returns a flow.
     */
    fun isFirstAppOpen(): Boolean
}

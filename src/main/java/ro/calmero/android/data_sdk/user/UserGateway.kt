/*
 * Forwards user-related calls to one of six repositories: user, address, company, form-field, chat
 * and session data. Most methods pass the request and the repository's result straight through,
 * with no mapping or error handling added. The exceptions are updateUser and cleanup, which return
 * nothing. Address and company lists are also exposed as hot shared flows that run in the injected
 * application scope. As a result, every collector shares one upstream collection instead of
 * starting its own.
 */
package ro.calmero.android.data_sdk.user

import chat.chat.ChatRepository
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import ro.calmero.android.cleancode._common.network.response.ApiResponse
import ro.calmero.android.data_sdk.user.address.AddressRepository
import ro.calmero.android.data_sdk.user.address.domain.Address
import ro.calmero.android.data_sdk.user.address.domain.AddressRequest
import ro.calmero.android.data_sdk.user.address.domain.AddressWriteRequest
import ro.calmero.android.data_sdk.user.address.domain.ValidateAddressRequest
import ro.calmero.android.data_sdk.user.chat.domain.ChatOptionData
import ro.calmero.android.data_sdk.user.chat.domain.ChatRequest
import ro.calmero.android.data_sdk.user.company.CompanyRepository
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.company.domain.ValidateCompanyRequest
import ro.calmero.android.data_sdk.user.formfield.FormFieldRepository
import ro.calmero.android.data_sdk.user.formfield.domain.FormField
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest
import ro.calmero.android.data_sdk.user.user.UserRepository
import ro.calmero.android.data_sdk.user.user.domain.User
import ro.calmero.android.data_sdk.user.user.domain.UserRequest
import ro.calmero.android.data_sdk.user.usersession.UserSessionRepository

/**
 * Bound as a singleton, so every injected UserGatewayApi shares the same two shared flows and the
 * upstream work behind them.
 */
@Singleton
class UserGateway @Inject constructor(
    @Named("AppScope") private val appScope: CoroutineScope,
    private val userRepository: UserRepository,
    private val addressRepository: AddressRepository,
    private val companyRepository: CompanyRepository,
    private val formFieldRepository: FormFieldRepository,
    private val chatRepository: ChatRepository,
    private val userSessionRepository: UserSessionRepository,
) : UserGatewayApi {

    /**
     * Clears four repositories one after another. If one throws, the ones after it are not
     * cleared. The chat and session repositories are not cleared here. The shared address and
     * company flows are not reset either, so they keep running and replaying their last list.
     */
    override suspend fun cleanup() {
        userRepository.cleanup()
        addressRepository.cleanup()
        companyRepository.cleanup()
        formFieldRepository.cleanup()
    }

    override suspend fun getUser(request: UserRequest): Result<User> =
        userRepository.getUser(request)

    /**
     * Any result or failure from the repository is not returned to the caller.
     */
    override suspend fun updateUser(request: UserRequest) {
        userRepository.updateUser(request)
    }

    /**
     * Returned as-is, so whether this flow is hot or cold depends on the repository.
     */
    override fun getCurrentLoggedInUser(): Flow<User> =
        userRepository.getCurrentLoggedInUser()

    // Addresses
    private val sharedAddresses by lazy {
        // The lazy delegate delays shareIn until first access and is synchronized by default. Two
        // threads reading it at once still get a single shared flow.
        addressRepository.getAddressesFlow().shareIn(appScope, SharingStarted.Lazily, replay = 1)
    }

    override fun getAddressesSharedFlow(): SharedFlow<List<Address>> = sharedAddresses

    /**
     * One-shot fetch, separate from getAddressesSharedFlow. Each call to getAddressesSharedFlow
     * returns the same shared flow, which starts on its first subscriber, replays the latest list,
     * and runs until appScope ends.
     */
    override suspend fun getAddresses(request: AddressRequest): Result<ApiResponse<List<Address>>> =
        addressRepository.getAddresses(request)

    /**
     * Cache writes go to the repository only. Whether sharedAddresses sees the change depends on
     * whether getAddressesFlow reflects that cache.
     */
    override suspend fun updateAddressCache(request: AddressWriteRequest): Result<ApiResponse<Any>> =
        addressRepository.updateAddressCache(request)

    override suspend fun validateAddress(request: ValidateAddressRequest): Result<ApiResponse<Any>> =
        addressRepository.validateAddress(request)

    // Company
    private val sharedCompanies by lazy {
        // Works like the address flow: it is built once on first access, starts on its first
        // subscriber, replays one list and lives as long as appScope.
        companyRepository.getCompaniesFlow().shareIn(appScope, SharingStarted.Lazily, replay = 1)
    }

    override fun getCompaniesSharedFlow(): SharedFlow<List<Company>> = sharedCompanies

    override suspend fun getCompanies(request: CompanyRequest): Result<ApiResponse<List<Company>>> =
        companyRepository.getCompanies(request)

    /**
     * The interface name is plural but it forwards to updateCompanyCache.
     */
    override suspend fun updateCompaniesCache(request: CompanyWriteRequest): Result<ApiResponse<Any>> =
        companyRepository.updateCompanyCache(request)

    override suspend fun validateCompany(request: ValidateCompanyRequest): Result<ApiResponse<Any>> =
        companyRepository.validateCompany(request)

    // Form Fields
    override suspend fun getFormFields(request: FormFieldRequest): Result<ApiResponse<List<FormField>>> =
        formFieldRepository.getFormFields(request)

    override suspend fun getChatOption(chatRequest: ChatRequest): Result<ChatOptionData> =
        chatRepository.getChatOption(chatRequest)

    // User session
    override suspend fun notifySessionStarted(): Result<ApiResponse<Unit>> =
        userSessionRepository.notifySessionStarted()

    /**
     * Runs synchronously and is not suspending, so the session repository must answer without
     * waiting on I/O.
     */
    override fun isFirstAppOpen(): Boolean =
        userSessionRepository.isFirstAppOpen()
}

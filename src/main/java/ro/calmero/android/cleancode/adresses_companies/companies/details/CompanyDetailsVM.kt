/*
 * Backs the company add and edit form with one State flow, exposed read-only. On creation one
 * coroutine loads the form fields and then the regions, and picking a region loads the localities
 * that belong to it. save copies the starting company with five typed values and sends it, then
 * sets either saved or an error; showError turns an HTTP error body into text.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ro.calmero.android.cleancode._common.network.response.ApiNotification
import ro.calmero.android.cleancode.adresses_companies.companies.CompaniesArgs
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayApi
import ro.calmero.android.data_sdk.delivery.location.domain.GetRegions
import ro.calmero.android.data_sdk.delivery.location.domain.Locality
import ro.calmero.android.data_sdk.delivery.location.domain.LocationRequest
import ro.calmero.android.data_sdk.delivery.location.domain.Region
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyWriteRequest
import ro.calmero.android.data_sdk.user.formfield.domain.FormField
import ro.calmero.android.data_sdk.user.formfield.domain.FormFieldRequest

/**
 * Adds or edits a billing company. The form's fields come from the server, which also checks the
 * values on save; the regions and localities of the company's seat come from the delivery data.
 */
@HiltViewModel(assistedFactory = CompanyDetailsVM.Factory::class)
class CompanyDetailsVM @AssistedInject constructor(
    @Assisted private val args: CompaniesArgs,
    private val userGatewayApi: UserGatewayApi,
    private val deliveryGatewayApi: DeliveryGatewayApi,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so each call replaces only its own fields; saved
     * is only ever set to true.
     */
    data class State(
        val fields: List<FormField> = emptyList(),
        val regions: List<Region> = emptyList(),
        val localities: List<Locality> = emptyList(),
        /** The server's answer to the last failed load or save. */
        val error: String? = null,
        val saved: Boolean = false,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Evaluated on each access: with no company in args, every read builds a fresh Company, so an
     * add starts from its defaults.
     */
    val company: Company get() = args.company ?: Company()

    init {
        viewModelScope.launch {
            userGatewayApi.getFormFields(FormFieldRequest(FORM_TYPE))
                .onSuccess { response -> _state.update { it.copy(fields = response.data.orEmpty()) } }
                .onFailure(::showError)
            // Runs after the form-field call ends, whatever its result; a regions failure leaves
            // regions empty and sets no error.
            deliveryGatewayApi.getRegions(GetRegions)
                .onSuccess { regions -> _state.update { it.copy(regions = regions) } }
        }
    }

    fun selectRegion(region: Region) {
        viewModelScope.launch {
            // Fetches all localities and filters them here by the picked region's id; each pick
            // replaces the list, and a failed request keeps the previous one.
            deliveryGatewayApi.getLocalities(LocationRequest())
                .onSuccess { all -> _state.update { it.copy(localities = all.filter { l -> l.region?.id == region.id }) } }
        }
    }

    /**
     * values holds the text of each form field by its name.
     */
    fun save(values: Map<String, String>) {
        // Only these five properties come from values, and an absent key gives an empty value;
        // every other property of company is kept in the copy.
        val edited = company.copy(
            name = values["name"].orEmpty(),
            fiscalCode = values["fiscal_code"].orEmpty(),
            registrationNumber = values["registration_number"].orEmpty(),
            bank = values["bank"].orEmpty(),
            iban = values["iban"].orEmpty(),
        )
        // Cleared before sending, so a message from an earlier failure does not outlive a later
        // successful save.
        _state.update { it.copy(error = null) }
        viewModelScope.launch {
            userGatewayApi.updateCompaniesCache(CompanyWriteRequest(edited))
                .onSuccess { _state.update { it.copy(saved = true) } }
                .onFailure(::showError)
        }
    }

    private fun showError(failure: Throwable) {
        // Only an HttpException has a body to read; any other failure, or a body Gson cannot
        // parse, leaves messages null.
        val messages = (failure as? HttpException)?.response()?.errorBody()?.string()?.let {
            runCatching { Gson().fromJson(it, ServerMessages::class.java).messages }.getOrNull()
        }
        // Two notifications with messages A and B give "A\nB"; notifications without a message are
        // skipped, and a null list falls back to the exception's own message.
        _state.update { it.copy(error = messages?.mapNotNull { m -> m.message }?.joinToString("\n") ?: failure.message) }
    }

    private class ServerMessages(val messages: List<ApiNotification>?)

    @AssistedFactory
    interface Factory {
        /**
         * args comes from the caller through this factory, not from the dependency graph.
         */
        fun create(args: CompaniesArgs): CompanyDetailsVM
    }

    companion object {
        const val FORM_TYPE = "company"
    }
}

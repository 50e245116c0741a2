package ro.calmero.android.cleancode.adresses_companies.companies.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.data_sdk.user.company.domain.Company
import ro.calmero.android.data_sdk.user.company.domain.CompanyRequest

/**
 * The user's saved companies: read from the server on load, then kept current by the stored
 * list, which a company saved in the details screen updates.
 */
@HiltViewModel
class CompaniesListingVM @Inject constructor(
    private val userGatewayApi: UserGatewayApi,
) : ViewModel() {

    private val _companies = MutableStateFlow<List<Company>?>(null)
    /** Null until the first answer. */
    val companies: StateFlow<List<Company>?> = _companies.asStateFlow()

    init {
        viewModelScope.launch {
            userGatewayApi.getCompanies(CompanyRequest())
                .onSuccess { _companies.value = it.data.orEmpty() }
            userGatewayApi.getCompaniesSharedFlow().collect { _companies.value = it }
        }
    }
}

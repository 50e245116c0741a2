package ro.calmero.android.cleancode.adresses_companies.companies.listing

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ro.calmero.android.data_sdk.user.UserGatewayApi

@HiltViewModel
class CompaniesListingVM @Inject constructor(
    private val userGatewayApi: UserGatewayApi,
) : ViewModel()

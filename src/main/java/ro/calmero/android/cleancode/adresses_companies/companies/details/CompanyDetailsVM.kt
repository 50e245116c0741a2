package ro.calmero.android.cleancode.adresses_companies.companies.details

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import ro.calmero.android.cleancode.adresses_companies.companies.CompaniesArgs
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayApi
import ro.calmero.android.data_sdk.user.UserGatewayApi

@HiltViewModel(assistedFactory = CompanyDetailsVM.Factory::class)
class CompanyDetailsVM @AssistedInject constructor(
    @Assisted private val args: CompaniesArgs,
    private val userGatewayApi: UserGatewayApi,
    private val deliveryGatewayApi: DeliveryGatewayApi,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(args: CompaniesArgs): CompanyDetailsVM
    }
}

package ro.calmero.android.cleancode.login.presentation.view.mfa

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.data_sdk.user.UserGatewayApi

@AndroidEntryPoint
class FragmentMFAPushValidation : Hilt_FragmentMFAPushValidation() {
    @Inject
    lateinit var userGatewayApi: UserGatewayApi
}

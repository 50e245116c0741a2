package ro.calmero.android.cleancode.login.presentation.view

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ro.calmero.android.data_sdk.user.UserGatewayApi

@AndroidEntryPoint
class FragmentRegisterSocial : Hilt_FragmentRegisterSocial() {
    @Inject
    lateinit var userGatewayApi: UserGatewayApi
}

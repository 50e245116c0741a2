package ro.calmero.android.cleancode.stories.presentation

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ro.calmero.android.data_sdk.navigation.NavigationGatewayApi

@HiltViewModel
class StoriesVM @Inject constructor(
    private val navigationGatewayApi: NavigationGatewayApi,
) : ViewModel()

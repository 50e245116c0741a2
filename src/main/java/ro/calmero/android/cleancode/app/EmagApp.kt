package ro.calmero.android.cleancode.app

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.search.module.searchModule
import ro.calmero.android.cleancode.shoppingagent.module.shoppingAgentModule
import ro.calmero.android.core.providers.DarkThemeUtilProvider
import ro.calmero.android.core.providers.DarkThemeUtilProviderHolder
import ro.calmero.android.data_sdk.DataSdkCleaner
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.integritykit.IntegrityKit
import ro.calmero.android.pushkit.PushKit

@HiltAndroidApp
class EmagApp : Hilt_EmagApp() {

    @Inject
    lateinit var dataSdkCleaner: Lazy<DataSdkCleaner>

    @Inject
    lateinit var pushKit: Lazy<PushKit>

    @Inject
    lateinit var integrityKit: IntegrityKit

    @Inject
    lateinit var darkThemeUtilProvider: DarkThemeUtilProvider

    @Inject
    lateinit var userGatewayApi: Lazy<UserGatewayApi>

    override fun onCreate() {
        // Hilt_EmagApp injects the fields above before this body runs.
        super.onCreate()
        Pocket.init(this)
        startKoin {
            androidContext(this@EmagApp)
            modules(listOf(searchModule, shoppingAgentModule))
        }
        DarkThemeUtilProviderHolder.init(darkThemeUtilProvider)
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            integrityKit.warmup()
        }
    }
}

/*
 * Sets up process-wide services in a fixed order in onCreate: context holders, Firebase,
 * performance tracing switched by a Remote Config flag, dark theme, both network stacks, the Koin
 * modules, the integrity warm-up and push. configureNetwork gives DataSdk and CoreNetwork one main
 * API address, along with token, query-parameter, screen id, A/B test and integrity-header
 * providers. startPush starts Parse and PushKit with the same app id and client key, and
 * onTerminate stops Koin.
 */
package ro.calmero.android.cleancode.app

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseApp
import com.parse.Parse
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import ro.calmero.android.R
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.network.ABTestStoreImpl
import ro.calmero.android.cleancode._common.network.QueryParamStoreImpl
import ro.calmero.android.cleancode._common.network.TokenStoreImpl
import ro.calmero.android.cleancode._common.push.PushKitHelper
import ro.calmero.android.cleancode._common.utils.DarkThemeUtil
import ro.calmero.android.cleancode._common.utils.DeviceUniqueIdProvider
import ro.calmero.android.cleancode._common.utils.Pocket
import ro.calmero.android.cleancode.categories_new.module.categoriesModule
import ro.calmero.android.cleancode.checkout_new.module.checkoutModule
import ro.calmero.android.cleancode.delivery_v2.module.deliveryModule
import ro.calmero.android.cleancode.network.BaseHost
import ro.calmero.android.cleancode.network.NetworkInjection
import ro.calmero.android.cleancode.network.retrofit.interceptor.IntegrityHeaderInterceptorJavaHelper
import ro.calmero.android.cleancode.orders.module.ordersModule
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigKeys.REMOTE_CONFIG_KEY_IS_PERFORMANCE_TRACING_ENABLED
import ro.calmero.android.cleancode.search.module.searchModule
import ro.calmero.android.cleancode.vouchers.module.vouchersModule
import ro.calmero.android.cleancode.user_v2.module.userModule
import ro.calmero.android.cleancode.shoppingagent.module.shoppingAgentModule
import ro.calmero.android.core.network.NetworkConfig
import ro.calmero.android.core.network.internal.CoreNetwork
import ro.calmero.android.core.providers.DarkThemeUtilProvider
import ro.calmero.android.core.providers.DarkThemeUtilProviderHolder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.DataSdkCleaner
import ro.calmero.android.data_sdk.user.UserGatewayApi
import ro.calmero.android.deeplinks.deepLinkModule
import ro.calmero.android.integritykit.IntegrityKit
import ro.calmero.android.performance.AppOpenTrace
import ro.calmero.android.performance.PerformanceMonitor
import ro.calmero.android.pushkit.PushKit
import ro.calmero.android.pushkit.PushKitConfig
import ro.calmero.android.singletons.AndroidContext
import ro.calmero.android.utils.objects.tracking.utils.ScreenIdProviderImpl
import ro.calmero.android.cleancode.product.presentation.details._services.module.servicesModule
import ro.calmero.android.cleancode.product.module.productModule
import ro.calmero.android.cleancode.home.module.homeModule

@HiltAndroidApp
class EmagApp : Hilt_EmagApp() {

    @Inject
    lateinit var dataSdkCleaner: Lazy<DataSdkCleaner>

    /**
     * Lazy defers building PushKit until startPush, and the Lazy returns the same instance on both
     * get() calls there.
     */
    @Inject
    lateinit var pushKit: Lazy<PushKit>

    /**
     * Injected eagerly: configureNetwork hands it to the interceptor helper and to the header
     * provider, and onCreate starts its warm-up.
     */
    @Inject
    lateinit var integrityKit: IntegrityKit

    /**
     * Handed to DarkThemeUtilProviderHolder only after Koin has started.
     */
    @Inject
    lateinit var darkThemeUtilProvider: DarkThemeUtilProvider

    @Inject
    lateinit var userGatewayApi: Lazy<UserGatewayApi>

    override fun onCreate() {
        // Hilt_EmagApp injects the fields above before this body runs.
        super.onCreate()
        AndroidContext.instance().init(this)
        Pocket.init(this)
        // Firebase is initialised before the Remote Config flag is read and before the trace
        // starts.
        FirebaseApp.initializeApp(this)
        // Remote Config turns the traces on or off; the app open trace runs until the home shows its first content.
        PerformanceMonitor.getInstance().togglePerformanceTracing(
            Injection.provideRemoteConfigAdapter().getBoolean(REMOTE_CONFIG_KEY_IS_PERFORMANCE_TRACING_ENABLED))
        PerformanceMonitor.getInstance().startTrace(AppOpenTrace())
        DarkThemeUtil.init()
        // Runs before startKoin and startPush; startPush builds the Parse server from
        // NetworkInjection.providePushUrl, which is read after BaseHost.host is set here.
        configureNetwork()
        startKoin {
            androidContext(this@EmagApp)
            // Twelve modules; Koin lookups from them work only once startKoin has returned.
            modules(listOf(searchModule, shoppingAgentModule, checkoutModule, deepLinkModule, categoriesModule, ordersModule, deliveryModule, vouchersModule, servicesModule, userModule, homeModule, productModule))
        }
        DarkThemeUtilProviderHolder.init(darkThemeUtilProvider)
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Launched on the process lifecycle scope, so onCreate does not wait for the warm-up
            // and the coroutine lives as long as the process.
            integrityKit.warmup()
        }
        startPush()
    }

    /** Called only in emulated process environments (such as Robolectric) when the app is torn down. */
    override fun onTerminate() {
        // Stopping Koin lets a later app instance in the same process call startKoin again without
        // failing.
        stopKoin()
        super.onTerminate()
    }

    /**
     * Both network stacks take their servers from NetworkInjection: the shop's own hosts, or paths under the
     * base address in the system property [SHOP_HOST] when it is set (the stand-in server on this machine).
     */
    private fun configureNetwork() {
        // System.getProperty returns null when the property is unset, so BaseHost.host is null in
        // a normal run.
        BaseHost.host = System.getProperty(SHOP_HOST)
        // Read once and used for both DataSdk's main URL and CoreNetwork's baseUrl, so the two
        // stacks use the same address.
        val mapi = NetworkInjection.provideMapiBaseUrl().toString()
        DataSdk.config = DataSdk.Config(
            DataSdk.BaseUrls(mapi, NetworkInjection.provideSapiBaseUrl().toString(), NetworkInjection.providePushUrl())
        )
        // The interceptor helper gets the same kit whose token the header provider below supplies.
        IntegrityHeaderInterceptorJavaHelper.integrityKit = integrityKit
        CoreNetwork.config = NetworkConfig.Builder().apply {
            tokenStores {
                listOf(
                    TokenStoreImpl.getSapiTokenInstance(),
                    TokenStoreImpl.getJwtTokenInstance(),
                    TokenStoreImpl.customerIdTokenInstance,
                    TokenStoreImpl.requestIdUaInstance,
                    TokenStoreImpl.captchaTokenStoreInstance,
                )
            }
            queryParamStores { listOf(QueryParamStoreImpl.getUpfVisitorStore()) }
            screenIdProvider { ScreenIdProviderImpl }
            abTestStoreProvider { ABTestStoreImpl(Injection.provideSharedPreferences()) }
            cacheDir { cacheDir }
            baseUrl { mapi }
            // The pair is built each time the lambda runs, so the header carries the token
            // integrityKit returns at that moment, not one fixed when the config is built.
            integrityHeaderProvider { "X-Firebase-AppCheck" to integrityKit.getToken() }
        }.build()
    }

    /** Parse keeps the legacy installation that PushKit migrates; both speak to the push server. */
    private fun startPush() {
        // Parse's server is the push URL with "1/" appended; PushKit below gets the same app id
        // and client key from resources.
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.push_app_id))
                .clientKey(getString(R.string.push_client_key))
                .server(NetworkInjection.providePushUrl() + "1/")
                .build()
        )
        PushKitHelper.pushKit = pushKit.get()
        // Flags 0 asks for the basic package info; versionName can be null, hence orEmpty below,
        // and the build version is longVersionCode as text.
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        pushKit.get().init(
            PushKitConfig(
                appId = getString(R.string.push_app_id),
                clientKey = getString(R.string.push_client_key),
                buildVersion = packageInfo.longVersionCode.toString(),
                buildName = packageInfo.versionName.orEmpty(),
                deviceType = "android",
                LTUUID = DeviceUniqueIdProvider.uniqueIdentifier,
            )
        )
    }

    companion object {
        /** The setting that points the app at another server: a base address such as http://127.0.0.1:8080/. */
        const val SHOP_HOST = "ro.calmero.android.shop_host"
    }
}

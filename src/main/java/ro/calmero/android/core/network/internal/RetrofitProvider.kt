/*
 * Builds the Retrofit instance for API calls. Its OkHttp client uses the shared CoreNetwork cache,
 * optional timeouts and a fixed chain of request interceptors. `builder` creates one Retrofit with
 * default timeouts on first read and returns that same instance afterwards. `newRetrofit` builds a
 * separate instance, with its own client, on every call. All values are read from
 * CoreNetwork.config at build time, so the config must be set before first use, and later config
 * changes do not reach an instance already built.
 */
package ro.calmero.android.core.network.internal

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ro.calmero.android.core.network.TimeoutsHolder
import ro.calmero.android.core.network.TokenStoreType
import ro.calmero.android.core.network.internal.interceptor.ABTestsInterceptor
import ro.calmero.android.core.network.internal.interceptor.AuthenticationInterceptor
import ro.calmero.android.core.network.internal.interceptor.ClearCacheInterceptor
import ro.calmero.android.core.network.internal.interceptor.DeviceInformationInterceptor
import ro.calmero.android.core.network.internal.interceptor.IntegrityHeaderInterceptor
import ro.calmero.android.core.network.internal.interceptor.ScreenIdInterceptor
import ro.calmero.android.core.network.internal.interceptor.TrackingQueryIdsInterceptor

internal object RetrofitProvider {

    /**
     * Stays null until `builder` is first read, then holds the instance it returns.
     */
    private var cachedBuilder: Retrofit? = null
    val builder: Retrofit
        get() = cachedBuilder ?: newRetrofit().also { cachedBuilder = it }

    private fun createOkHttpClient(timeout: TimeoutsHolder): OkHttpClient =
        InternalNetworkInjector.okHttpClientBuilder
            .cache(CoreNetwork.okhttpCache)
            .apply {
                // Every value is in seconds, and a null value leaves the builder's existing
                // setting untouched; for example, a readTimeout of 30 becomes a 30-second read
                // timeout.
                timeout.callTimeout?.let { callTimeout(it, TimeUnit.SECONDS) }
                timeout.readTimeout?.let { readTimeout(it, TimeUnit.SECONDS) }
                timeout.writeTimeout?.let { writeTimeout(it, TimeUnit.SECONDS) }
                timeout.connectTimeout?.let { connectTimeout(it, TimeUnit.SECONDS) }

                // This is the same cache given to `.cache` above, so ClearCacheInterceptor works
                // on the cache this client writes to.
                val okhttpCache = CoreNetwork.okhttpCache
                // Picks the first store of type Captcha, and is null when no store has that type.
                val captchaPreferenceStore =
                    CoreNetwork.config.tokenStores.firstOrNull { it.type == TokenStoreType.Captcha }
                // OkHttp runs application interceptors in the order they are added, so this one
                // sees each request first.
                addInterceptor(
                    ClearCacheInterceptor(
                        okhttpCache = okhttpCache,
                        authenticationTokenStore = captchaPreferenceStore
                    )
                )
                addInterceptor(AuthenticationInterceptor(CoreNetwork.config.tokenStores))
                addInterceptor(ABTestsInterceptor(CoreNetwork.config.abTestStore))
                addInterceptor(
                    DeviceInformationInterceptor(
                        CoreNetwork.config.genericHeaders,
                        CoreNetwork.config.genericQueryParams
                    )
                )
                addInterceptor(ScreenIdInterceptor(CoreNetwork.config.screenIdProvider))
                addInterceptor(IntegrityHeaderInterceptor(CoreNetwork.config.integrityHeaderProvider))
                addInterceptor(TrackingQueryIdsInterceptor(CoreNetwork.config.queryParamStores))
                // Added last, so it sees the request after every header and query parameter above
                // has been applied.
                addInterceptor(InternalNetworkInjector.loggerInterceptor)
            }.build()

    /**
     * Never touches cachedBuilder; each call builds a new client and Gson converter.
     */
    fun newRetrofit(timeouts: TimeoutsHolder = CoreNetwork.defaultTimeout): Retrofit =
        Retrofit.Builder()
            .baseUrl(CoreNetwork.config.baseUrl)
            .client(createOkHttpClient(timeouts))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
}

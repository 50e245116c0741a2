package ro.calmero.android.core.network.internal

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object InternalNetworkInjector {
    /**
     * A new builder on every read, so each client gets its own interceptor list.
     */
    val okHttpClientBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()

    val loggerInterceptor: Interceptor by lazy {
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }
}

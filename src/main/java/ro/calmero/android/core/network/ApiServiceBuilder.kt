package ro.calmero.android.core.network

import ro.calmero.android.core.network.internal.RetrofitProvider

/**
 * Creates Retrofit services on the shared client of the core network, each against its own base
 * URL.
 */
class ApiServiceBuilder private constructor() {

    fun <T> create(service: Class<T>, baseUrl: String): T =
        RetrofitProvider.builder.newBuilder()
            .baseUrl(baseUrl)
            .build()
            .create(service)

    companion object {
        val instance: ApiServiceBuilder by lazy { ApiServiceBuilder() }
    }
}

/*
 * Koin module holding one OrdersRepository, built on first request from an OrdersApiService that
 * ApiServiceBuilder makes for the provideMapiBaseUrl address, plus the shared preferences where
 * viewed order ids are kept.
 */
package ro.calmero.android.cleancode.orders.module

import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.network.NetworkInjection
import ro.calmero.android.cleancode.orders.data.source.OrdersRepository
import ro.calmero.android.cleancode.orders.data.source.remote.OrdersApiService
import ro.calmero.android.core.network.ApiServiceBuilder

val ordersModule = module {
    single {
        OrdersRepository(
            ApiServiceBuilder.instance.create(OrdersApiService::class.java, NetworkInjection.provideMapiBaseUrl().toString()),
            Injection.provideSharedPreferences()
        )
    }
}

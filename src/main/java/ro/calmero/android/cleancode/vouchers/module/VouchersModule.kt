/*
 * Koin module for the vouchers feature: one shared VouchersRepository over an API service built by
 * ApiServiceBuilder at the URL from NetworkInjection.provideMapiBaseUrl, plus a new use case per
 * request, each taking that repository. Every factory reads an optional first parameter, so
 * callers may pass one or none.
 */
package ro.calmero.android.cleancode.vouchers.module

import org.koin.dsl.module
import ro.calmero.android.cleancode._common.utils.AlwaysEnabledModuleAvailability
import ro.calmero.android.cleancode._common.utils.ModuleAvailability
import ro.calmero.android.cleancode.network.NetworkInjection
import ro.calmero.android.cleancode.vouchers.data.source.VouchersDataSource
import ro.calmero.android.cleancode.vouchers.data.source.VouchersRepository
import ro.calmero.android.cleancode.vouchers.data.source.remote.VouchersApiService
import ro.calmero.android.cleancode.vouchers.domain.usecase.AddVoucherTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignProgressTask
import ro.calmero.android.cleancode.vouchers.domain.usecase.GetVoucherCampaignTask
import ro.calmero.android.core.network.ApiServiceBuilder

val vouchersModule = module {
    // single: the repository and its service are created once and shared by every task below.
    single<VouchersDataSource> {
        VouchersRepository(ApiServiceBuilder.instance.create(VouchersApiService::class.java, NetworkInjection.provideMapiBaseUrl().toString()))
    }
    // The listing asks with its feature switch as parameter; the product page without one.
    factory { params -> GetVoucherCampaignTask(get(), if (params.isEmpty()) AlwaysEnabledModuleAvailability else params.get<ModuleAvailability>(0)) }
    // Without a parameter the progress task gets null; otherwise the first parameter is passed as
    // is.
    factory { params -> GetVoucherCampaignProgressTask(get(), if (params.isEmpty()) null else params.get(0)) }
    // The product page hands its error handler; the listing none.
    factory { params -> AddVoucherTask(get(), if (params.isEmpty()) null else params.get(0)) }
}

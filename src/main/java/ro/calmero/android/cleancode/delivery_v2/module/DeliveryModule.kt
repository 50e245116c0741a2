package ro.calmero.android.cleancode.delivery_v2.module

import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationRepository
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetFastDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocalityTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask

val deliveryModule = module {
    single<LocationDataSource> { LocationRepository(Injection.provideSharedPreferences()) }
    factory { GetFavLocationTask(get()) }
    factory { SetFavLocationTask(get()) }
    factory { GetFavLocalityTask(get()) }
    factory { GetFastDeliveryEstimationTask(Injection.provideApiService()) }
}

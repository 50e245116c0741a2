/*
 * Registers the delivery use cases and the location store in a Koin module. The location store is
 * a single instance, so every location task shares one SharedPreferences-backed repository. Each
 * task, by contrast, is built anew on every injection. The network tasks take the ApiService from
 * Injection rather than from Koin.
 */
package ro.calmero.android.cleancode.delivery_v2.module

import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.utils.FailureChecks
import ro.calmero.android.cleancode._common.utils.ResponseChecks
import ro.calmero.android.cleancode.delivery_v2._estimation.data.mapper.DeliveryEstimationIntervalMapper
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationDataSource
import ro.calmero.android.cleancode.delivery_v2._location.data.source.LocationRepository
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetFastDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._estimation.domain.usecase.GetNewDeliveryEstimationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetDeviceLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocalityTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.GetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavLocationTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavPostalCodeTask
import ro.calmero.android.cleancode.delivery_v2._location.domain.usecase.SetFavRegionTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetFavPickupPointTask
import ro.calmero.android.cleancode.delivery_v2._pickuppoint.domain.usecase.GetNearestPickupPointTask

val deliveryModule = module {
    // Bound as LocationDataSource, so each task's get() below resolves to this one repository.
    single<LocationDataSource> { LocationRepository(Injection.provideSharedPreferences()) }
    factory { GetFavLocationTask(get()) }
    factory { SetFavLocationTask(get()) }
    factory { SetFavRegionTask(get()) }
    factory { SetFavPostalCodeTask(get()) }
    factory { GetFavLocalityTask(get()) }
    // The network tasks in this and the next lines take no parameters at injection.
    factory { GetFastDeliveryEstimationTask(Injection.provideApiService()) }
    factory { GetDeviceLocationTask(Injection.provideApiService()) }
    factory { GetFavPickupPointTask(Injection.provideApiService()) }
    // Injecting this and the two factories below needs parametersOf with responseChecks first and
    // failureChecks second. Either may be null.
    factory { (responseChecks: ResponseChecks?, failureChecks: FailureChecks?) ->
        GetNearestPickupPointTask(Injection.provideApiService(), responseChecks, failureChecks)
    }
    factory { (responseChecks: ResponseChecks?, failureChecks: FailureChecks?) ->
        GetDeliveryEstimationTask(Injection.provideApiService(), responseChecks, failureChecks)
    }
    factory { (responseChecks: ResponseChecks?, failureChecks: FailureChecks?) ->
        GetNewDeliveryEstimationTask(Injection.provideApiService(), responseChecks, failureChecks)
    }
    // A plain factory with no dependencies, giving a new mapper per injection.
    factory { DeliveryEstimationIntervalMapper() }
}

/*
 * Koin module for addresses and wallet information. One UserAddressRepository is shared, built
 * from the app's API service and the DAO of the process-wide wallet database. Each task lookup
 * builds a new task over that repository.
 */
package ro.calmero.android.cleancode.user_v2.module

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ro.calmero.android.cleancode._common.di.Injection
import ro.calmero.android.cleancode._common.di.provideGetUserTaskRX
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressDataSource
import ro.calmero.android.cleancode.user_v2._address.data.source.UserAddressRepository
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.AddUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ClearEmagPayCacheTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.DeleteUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetAllUserAddressesTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.GetEmagPayInformationTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.UpdateUserAddressTask
import ro.calmero.android.cleancode.user_v2._address.domain.usecase.ValidateUserAddressTask
import ro.calmero.android.cleancode.user_v2.data.source.local.EmagPayDB

val userModule = module {
    // A single, so every task reads and clears the same in-memory address list.
    single<UserAddressDataSource> {
        UserAddressRepository(Injection.provideApiService(), EmagPayDB.getDatabase(androidContext()).emagPayDao())
    }
    // No parameters are read here; only the repository is injected.
    factory { GetEmagPayInformationTask(get()) }
    factory { ClearEmagPayCacheTask(get()) }
    factory { DeleteUserAddressTask(get()) }
    // The address tasks take the caller's error handler as parameter, when it gives one.
    factory { params -> GetAllUserAddressesTask(get(), if (params.isEmpty()) null else params.get(0)) }
    // The isEmpty check keeps params.get(0) from failing on an empty list; any further parameters
    // are ignored.
    factory { params -> AddUserAddressTask(get(), if (params.isEmpty()) null else params.get(0)) }
    factory { params -> UpdateUserAddressTask(get(), if (params.isEmpty()) null else params.get(0)) }
    factory { params -> ValidateUserAddressTask(get(), if (params.isEmpty()) null else params.get(0)) }
    // Takes the user task from the shared provider function instead of building it here.
    factory { provideGetUserTaskRX() }
}

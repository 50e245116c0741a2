/*
 * Dagger module for the address feature: it binds the repository and remote source interfaces to
 * their implementations and provides the API service, the DAO taken from the shared UserGatewayDB,
 * and one local source built over that DAO and a CacheGuardImpl. The repository depends on the
 * local and remote sources, which in turn depend on the DAO and the API service provided here.
 */
package ro.calmero.android.data_sdk.user.address

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.UserGatewayDB
import ro.calmero.android.data_sdk.user.address.local.AddressDao
import ro.calmero.android.data_sdk.user.address.local.AddressLocalDS
import ro.calmero.android.data_sdk.user.address.local.AddressLocalDsImpl
import ro.calmero.android.data_sdk.user.address.remote.AddressApiService
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDS
import ro.calmero.android.data_sdk.user.address.remote.AddressRemoteDsImpl

@Module
abstract class AddressModule {

    @Binds
    internal abstract fun bindAddressRepository(repository: AddressRepositoryImpl): AddressRepository

    @Binds
    internal abstract fun bindAddressRemoteDS(remoteDS: AddressRemoteDsImpl): AddressRemoteDS

    companion object {
        /**
         * Unscoped, so each injection asks ApiServiceBuilder.instance for a new service against
         * the mapi base URL read from DataSdk.config at that moment.
         */
        @Provides
        internal fun provideAddressApiService(): AddressApiService =
            ApiServiceBuilder.instance.create(AddressApiService::class.java, DataSdk.config.baseUrls.mapi)

        /**
         * Unscoped, but it only returns db.addressDao(), and UserGatewayDB_Impl keeps that DAO in
         * a Lazy, so every call yields the same object.
         */
        @Provides
        internal fun provideAddressDao(db: UserGatewayDB): AddressDao = db.addressDao()

        /**
         * Singleton, so the DAO and its cache guard are wired once; the guard is given
         * AddressLocalDsImpl.ADDRESS_CACHE_KEY and the shared DataStoreHelper.
         */
        @Provides
        @Singleton
        internal fun provideAddressLocalDS(addressDao: AddressDao, dataStoreHelper: DataStoreHelper): AddressLocalDS =
            AddressLocalDsImpl(addressDao, CacheGuardImpl(AddressLocalDsImpl.ADDRESS_CACHE_KEY, dataStoreHelper))
    }
}

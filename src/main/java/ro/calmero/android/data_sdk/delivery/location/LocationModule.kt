/*
 * Wires the location data layer: the repository and remote source bind to their implementations,
 * the DAOs come from the shared delivery database, and the local source pairs each DAO with its
 * own cache guard.
 */
package ro.calmero.android.data_sdk.delivery.location

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.delivery.DeliveryGatewayDB
import ro.calmero.android.data_sdk.delivery.location.local.LocalityDao
import ro.calmero.android.data_sdk.delivery.location.local.LocationLocalDS
import ro.calmero.android.data_sdk.delivery.location.local.LocationLocalDsImpl
import ro.calmero.android.data_sdk.delivery.location.local.PostalCodeDao
import ro.calmero.android.data_sdk.delivery.location.local.RegionDao
import ro.calmero.android.data_sdk.delivery.location.remote.LocationApiService
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDS
import ro.calmero.android.data_sdk.delivery.location.remote.LocationRemoteDsImpl

@Module
internal abstract class LocationModule {
    @Binds
    internal abstract fun bindLocationRepository(repositoryImpl: LocationRepositoryImpl): LocationRepository

    @Binds
    internal abstract fun bindLocationRemoteDS(remoteDS: LocationRemoteDsImpl): LocationRemoteDS

    companion object {
        /**
         * Reads DataSdk.config when injected, so config must be set first or the lateinit read
         * throws; the service targets the mapi host. Unscoped, so each injection calls create
         * again.
         */
        @Provides
        internal fun provideLocationApiService(): LocationApiService =
            ApiServiceBuilder.instance.create(LocationApiService::class.java, DataSdk.config.baseUrls.mapi)

        /**
         * The three DAO providers are unscoped; each injection asks the database again.
         */
        @Provides
        internal fun provideLocalityDao(db: DeliveryGatewayDB): LocalityDao = db.localityDao()

        @Provides
        internal fun provideRegionDao(db: DeliveryGatewayDB): RegionDao = db.regionDao()

        @Provides
        internal fun providePostalCodeDao(db: DeliveryGatewayDB): PostalCodeDao = db.postalCodeDao()

        /**
         * The three DataStoreHelper parameters share one type and no qualifier, so all receive the
         * same binding; the caches are kept apart by the distinct key each CacheGuardImpl gets.
         * Scoped as singleton, so one local source serves the graph.
         */
        @Provides
        @Singleton
        internal fun provideLocationLocalDS(
            localityDao: LocalityDao,
            localityDataStoreHelper: DataStoreHelper,
            regionDao: RegionDao,
            regionDataStoreHelper: DataStoreHelper,
            postalCodeDao: PostalCodeDao,
            postalCodeDataStoreHelper: DataStoreHelper,
        ): LocationLocalDS = LocationLocalDsImpl(
            localityDao, CacheGuardImpl(LocationLocalDsImpl.LOCALITY_CACHE_KEY, localityDataStoreHelper),
            regionDao, CacheGuardImpl(LocationLocalDsImpl.REGION_CACHE_KEY, regionDataStoreHelper),
            postalCodeDao, CacheGuardImpl(LocationLocalDsImpl.POSTAL_CODE_CACHE_KEY, postalCodeDataStoreHelper),
        )
    }
}

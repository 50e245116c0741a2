/*
 * Dagger module for favourites. It binds the gateway, remote data source and repository interfaces
 * to their implementations, and it builds the API service, Room database, DAO and local data
 * source. The database and the local data source are singletons. The API service and DAO have no
 * scope, but every DAO comes from the one database.
 */
package ro.calmero.android.data_sdk.favorites

import android.content.Context

import androidx.room.Room

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.favorites.local.FavoritesDao
import ro.calmero.android.data_sdk.favorites.local.FavoritesLocalDS
import ro.calmero.android.data_sdk.favorites.local.FavoritesLocalDsImpl
import ro.calmero.android.data_sdk.favorites.remote.FavoritesApiService
import ro.calmero.android.data_sdk.favorites.remote.FavoritesRemoteDS
import ro.calmero.android.data_sdk.favorites.remote.FavoritesRemoteDsImpl

@Module
internal abstract class FavoritesModule {
    @Binds
    internal abstract fun bindFavoritesGateway(impl: FavoritesGateway): FavoritesGatewayApi

    @Binds
    internal abstract fun bindFavoritesRemoteDS(impl: FavoritesRemoteDsImpl): FavoritesRemoteDS

    @Binds
    internal abstract fun bindFavoritesRepository(impl: FavoritesRepositoryImpl): FavoritesRepository

    companion object {
        /**
         * This provider is unscoped, so each injection asks ApiServiceBuilder.instance for a
         * service against the mapi base URL, read from DataSdk.config at that moment.
         */
        @Provides
        internal fun provideFavoritesApiService(): FavoritesApiService =
            ApiServiceBuilder.instance.create(FavoritesApiService::class.java, DataSdk.config.baseUrls.mapi)

        /**
         * The string is the on-disk database name. fallbackToDestructiveMigration lets Room drop
         * and recreate the tables when the schema version changes without a migration, and stored
         * rows are lost.
         */
        @Singleton
        @Provides
        internal fun provideFavoritesDatabase(
            @ApplicationContext context: Context,
        ): FavoritesGatewayDB =
            Room
                .databaseBuilder(
                    context,
                    FavoritesGatewayDB::class.java,
                    "FAVORITES_GATEWAY_DB_NAME",
                ).fallbackToDestructiveMigration()
                .build()

        @Provides
        internal fun provideFavoritesDao(db: FavoritesGatewayDB): FavoritesDao = db.favoritesDao()

        /**
         * CacheGuardImpl gets a fixed key and the shared DataStoreHelper. Since this source is a
         * singleton, all callers share one guard.
         */
        @Provides
        @Singleton
        internal fun provideFavoritesLocalDS(
            favoritesDao: FavoritesDao,
            dataStoreHelper: DataStoreHelper,
        ): FavoritesLocalDS =
            FavoritesLocalDsImpl(
                favoritesDao = favoritesDao,
                cacheGuard = CacheGuardImpl("FavoritesLocalDsImpl_FAVORITES_CACHE_KEY", dataStoreHelper),
            )
    }
}

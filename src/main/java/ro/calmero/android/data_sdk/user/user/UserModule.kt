/*
 * Dagger wiring for the logged-in user. It binds the repository and the remote source and provides
 * the Retrofit service, a DataStore-backed typed store for the user entity, and the local source.
 * The local source pairs that store with a CacheGuardImpl keyed by UserLocalDsImpl.USER_CACHE_KEY
 * in the shared DataStoreHelper. The user data and its freshness mark therefore live in different
 * stores.
 */
package ro.calmero.android.data_sdk.user.user

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.datastore.DataStoreProtoHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.user.user.local.UserLocalDS
import ro.calmero.android.data_sdk.user.user.local.UserLocalDsImpl
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntity
import ro.calmero.android.data_sdk.user.user.local.data.UserLocalEntitySerializer
import ro.calmero.android.data_sdk.user.user.remote.UserApiService
import ro.calmero.android.data_sdk.user.user.remote.UserRemoteDS
import ro.calmero.android.data_sdk.user.user.remote.UserRemoteDSImpl

@Module
abstract class UserModule {

    @Binds
    internal abstract fun bindUserRepository(repository: UserRepositoryImpl): UserRepository

    @Binds
    internal abstract fun bindUserRemoteDS(remoteDS: UserRemoteDSImpl): UserRemoteDS

    companion object {
        /**
         * Unscoped, so the service is created against the mapi base URL from DataSdk.config each
         * time it is injected.
         */
        @Provides
        internal fun provideUserApiService(): UserApiService =
            ApiServiceBuilder.instance.create(UserApiService::class.java, DataSdk.config.baseUrls.mapi)

        /**
         * One DataStore per file and process, so this must stay a singleton.
         */
        @Provides
        @Singleton
        internal fun provideUserLocalDataStore(@ApplicationContext context: Context): DataStoreProtoHelper<UserLocalEntity> =
            DataStoreProtoHelper(
                DataStoreFactory.create(UserLocalEntitySerializer) { context.dataStoreFile("user_local_entity.json") }
            )

        /**
         * Singleton, so every consumer reads and writes the user through the same store wrapper
         * and the same cache guard.
         */
        @Provides
        @Singleton
        internal fun provideUserLocalDS(
            dataStore: DataStoreProtoHelper<UserLocalEntity>,
            dataStoreHelper: DataStoreHelper,
        ): UserLocalDS = UserLocalDsImpl(dataStore, CacheGuardImpl(UserLocalDsImpl.USER_CACHE_KEY, dataStoreHelper))
    }
}

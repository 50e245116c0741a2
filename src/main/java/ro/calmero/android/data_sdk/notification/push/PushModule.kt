/*
 * Hilt module for the push installation layer. It binds the repository and the remote source to
 * their implementations. It builds the API service from the shared ApiServiceBuilder against the
 * push base URL. It provides the local source as a single instance over its own private
 * SharedPreferences file.
 */
package ro.calmero.android.data_sdk.notification.push

import android.content.Context
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.notification.push.local.PushLocalDS
import ro.calmero.android.data_sdk.notification.push.local.PushLocalDsImpl
import ro.calmero.android.data_sdk.notification.push.remote.PushApiService
import ro.calmero.android.data_sdk.notification.push.remote.PushRemoteDS
import ro.calmero.android.data_sdk.notification.push.remote.PushRemoteDsImpl

@Module
abstract class PushModule {

    /**
     * Callers asking for PushRepository receive PushRepositoryImpl.
     */
    @Binds
    internal abstract fun bindPushRepository(pushRepositoryImpl: PushRepositoryImpl): PushRepository

    @Binds
    internal abstract fun bindPushRemoteDS(pushRemoteDsImpl: PushRemoteDsImpl): PushRemoteDS

    companion object {

        /**
         * Built against the push base URL from the DataSdk config.
         */
        @Provides
        internal fun providePushApiService(): PushApiService {
            // DataSdk.config is read when this runs, so it must be set before anything injects the
            // push API. The method has no scope annotation, so each injection calls create again.
            return ApiServiceBuilder.instance.create(
                PushApiService::class.java,
                DataSdk.config.baseUrls.push
            )
        }

        @Provides
        @Singleton
        internal fun providePushLocalDS(@ApplicationContext context: Context): PushLocalDS {
            // The preferences file is named by the constant that PushLocalDsImpl declares, and
            // MODE_PRIVATE limits it to this app.
            return PushLocalDsImpl(
                context.getSharedPreferences(PushLocalDsImpl.PUSH_ATTRIBUTES_PREFERENCES, Context.MODE_PRIVATE)
            )
        }
    }
}

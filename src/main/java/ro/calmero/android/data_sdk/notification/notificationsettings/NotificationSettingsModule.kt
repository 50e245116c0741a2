package ro.calmero.android.data_sdk.notification.notificationsettings

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuard
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.notification.NotificationGatewayDB
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsDao
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsLocalDS
import ro.calmero.android.data_sdk.notification.notificationsettings.local.NotificationSettingsLocalDsImpl
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.NotificationSettingsApiService
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.NotificationSettingsRemoteDS
import ro.calmero.android.data_sdk.notification.notificationsettings.remote.NotificationSettingsRemoteDsImpl

@Module
internal abstract class NotificationSettingsModule {
    @Binds
    internal abstract fun bindNotificationSettingsRepository(
        impl: NotificationSettingsRepositoryImpl,
    ): NotificationSettingsRepository

    @Binds
    internal abstract fun bindNotificationSettingsRemoteDS(impl: NotificationSettingsRemoteDsImpl): NotificationSettingsRemoteDS

    companion object {
        @Provides
        internal fun provideNotificationSettingsApiService(): NotificationSettingsApiService =
            ApiServiceBuilder.instance.create(NotificationSettingsApiService::class.java, DataSdk.config.baseUrls.mapi)

        @Provides
        internal fun provideNotificationSettingsDao(db: NotificationGatewayDB): NotificationSettingsDao =
            db.notificationSettingsDao()

        @Provides
        @NotificationSettingsCache
        fun provideNotificationSettingsCacheGuard(dataStoreHelper: DataStoreHelper): CacheGuard =
            CacheGuardImpl(NOTIFICATION_SETTINGS_CACHE_KEY, dataStoreHelper)

        /**
         * The cache guard keeps its time in the same DataStore.
         */
        @Provides
        @Singleton
        internal fun provideNotificationSettingsLocalDS(
            notificationSettingsDao: NotificationSettingsDao,
            @Suppress("UNUSED_PARAMETER") dataStoreHelper: DataStoreHelper,
            @NotificationSettingsCache cacheGuard: CacheGuard,
        ): NotificationSettingsLocalDS = NotificationSettingsLocalDsImpl(notificationSettingsDao, cacheGuard)

        private const val NOTIFICATION_SETTINGS_CACHE_KEY = "NotificationSettingsLocalDsImpl_SETTINGS_CACHE_KEY"
    }
}

/*
 * Hilt module for the story feature: it binds the repository and the remote source to their
 * classes, and provides the API service, the DAO and the local source by hand. The API service and
 * the DAO are unscoped, so each injection calls the provider again, while the local source is a
 * singleton.
 */
package ro.calmero.android.data_sdk.navigation.story

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ro.calmero.android.core.CacheGuardImpl
import ro.calmero.android.core.datastore.DataStoreHelper
import ro.calmero.android.core.network.ApiServiceBuilder
import ro.calmero.android.data_sdk.DataSdk
import ro.calmero.android.data_sdk.navigation.NavigationGatewayDB
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao
import ro.calmero.android.data_sdk.navigation.story.local.StoryLocalDS
import ro.calmero.android.data_sdk.navigation.story.local.StoryLocalDsImpl
import ro.calmero.android.data_sdk.navigation.story.remote.StoryApiService
import ro.calmero.android.data_sdk.navigation.story.remote.StoryRemoteDS
import ro.calmero.android.data_sdk.navigation.story.remote.StoryRemoteDsImpl

@Module
internal abstract class StoryModule {
    @Binds
    internal abstract fun bindStoryRepository(impl: StoryRepositoryImpl): StoryRepository

    @Binds
    internal abstract fun bindStoryRemoteDS(impl: StoryRemoteDsImpl): StoryRemoteDS

    companion object {
        @Provides
        internal fun provideStoryApiService(): StoryApiService =
            ApiServiceBuilder.instance.create(StoryApiService::class.java, DataSdk.config.baseUrls.mapi)

        @Provides
        internal fun provideStoryDao(db: NavigationGatewayDB): StoryDao = db.storyDao()

        /**
         * Provided rather than bound because StoryLocalDsImpl has no injectable constructor; as a
         * singleton, every read and write shares one cache guard.
         */
        @Provides
        @Singleton
        internal fun provideStoriesLocalDS(
            storyDao: StoryDao,
            dataStoreHelper: DataStoreHelper,
        ): StoryLocalDS = StoryLocalDsImpl(
            storyDao,
            CacheGuardImpl("StoryLocalDsImpl_STORIES_CACHE_KEY", dataStoreHelper),
        )
    }
}

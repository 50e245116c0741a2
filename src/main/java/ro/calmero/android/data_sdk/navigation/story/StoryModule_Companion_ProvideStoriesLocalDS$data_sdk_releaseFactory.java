/*
 * Factory that builds the story local source from a DAO provider and a DataStoreHelper provider,
 * asking both for a value on every get and passing them to the module's companion method. It
 * caches nothing, so the singleton rule on the provider method has to be applied by whatever holds
 * this factory.
 */
package ro.calmero.android.data_sdk.navigation.story;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao;
import ro.calmero.android.data_sdk.navigation.story.local.StoryLocalDS;

public final class StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory implements Factory<StoryLocalDS> {
  private final Provider<StoryDao> storyDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory(Provider<StoryDao> storyDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.storyDaoProvider = storyDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public StoryLocalDS get() {
    // The DAO is requested before the helper, and both come fresh from their providers on each
    // call.
    return provideStoriesLocalDS$data_sdk_release(storyDaoProvider.get(), dataStoreHelperProvider.get());
  }

  public static StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory create(Provider<StoryDao> storyDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new StoryModule_Companion_ProvideStoriesLocalDS$data_sdk_releaseFactory(storyDaoProvider, dataStoreHelperProvider);
  }

  public static StoryLocalDS provideStoriesLocalDS$data_sdk_release(StoryDao storyDao, DataStoreHelper dataStoreHelper) {
    // A null from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(StoryModule.Companion.provideStoriesLocalDS$data_sdk_release(storyDao, dataStoreHelper));
  }
}

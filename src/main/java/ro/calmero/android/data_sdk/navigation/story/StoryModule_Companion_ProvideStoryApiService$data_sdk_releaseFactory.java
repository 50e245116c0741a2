/*
 * Factory with no inputs for the story API service; it forwards each get to the module's companion
 * method, so every call builds a new service.
 */
package ro.calmero.android.data_sdk.navigation.story;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.navigation.story.remote.StoryApiService;

public final class StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory implements Factory<StoryApiService> {
  @Override
  public StoryApiService get() {
    return provideStoryApiService$data_sdk_release();
  }

  public static StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory create() {
    // With no providers to hold, one shared factory suffices, kept in a nested class so it is
    // created only when first used.
    return InstanceHolder.INSTANCE;
  }

  public static StoryApiService provideStoryApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(StoryModule.Companion.provideStoryApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory INSTANCE = new StoryModule_Companion_ProvideStoryApiService$data_sdk_releaseFactory();
  }
}

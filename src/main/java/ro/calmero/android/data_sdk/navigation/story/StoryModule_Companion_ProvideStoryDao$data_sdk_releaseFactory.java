/*
 * Factory that gets the navigation database from its provider on each get and asks it for the
 * story DAO through the module's companion method.
 */
package ro.calmero.android.data_sdk.navigation.story;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.navigation.NavigationGatewayDB;
import ro.calmero.android.data_sdk.navigation.story.local.StoryDao;

public final class StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory implements Factory<StoryDao> {
  private final Provider<NavigationGatewayDB> dbProvider;

  private StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory(Provider<NavigationGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StoryDao get() {
    // The database provider decides whether this is a new or an existing database; the factory
    // keeps neither.
    return provideStoryDao$data_sdk_release(dbProvider.get());
  }

  public static StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory create(Provider<NavigationGatewayDB> dbProvider) {
    return new StoryModule_Companion_ProvideStoryDao$data_sdk_releaseFactory(dbProvider);
  }

  public static StoryDao provideStoryDao$data_sdk_release(NavigationGatewayDB db) {
    // A null from the module method throws rather than entering the graph.
    return Preconditions.checkNotNullFromProvides(StoryModule.Companion.provideStoryDao$data_sdk_release(db));
  }
}

/*
 * Produces a ShouldShowAgentTutorialTask from SharedPreferences and a RemoteConfigAdapter by
 * calling BottomNavigationModule.INSTANCE. get resolves both providers each time,
 * SharedPreferences first and then the adapter, and passes them to the static
 * provideShouldShowAgentTutorialTask; that static method lets other code build the task from plain
 * values without wrapping them in providers.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.cleancode.agent.domain.usecase.ShouldShowAgentTutorialTask;
import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter;

public final class BottomNavigationModule_ProvideShouldShowAgentTutorialTaskFactory implements Factory<ShouldShowAgentTutorialTask> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RemoteConfigAdapter> remoteConfigAdapterProvider;

  /**
   * Keeps both providers unresolved; nothing is fetched until get runs.
   */
  private BottomNavigationModule_ProvideShouldShowAgentTutorialTaskFactory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigAdapter> remoteConfigAdapterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteConfigAdapterProvider = remoteConfigAdapterProvider;
  }

  @Override
  public ShouldShowAgentTutorialTask get() {
    return provideShouldShowAgentTutorialTask(sharedPreferencesProvider.get(), remoteConfigAdapterProvider.get());
  }

  public static BottomNavigationModule_ProvideShouldShowAgentTutorialTaskFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigAdapter> remoteConfigAdapterProvider) {
    return new BottomNavigationModule_ProvideShouldShowAgentTutorialTaskFactory(sharedPreferencesProvider, remoteConfigAdapterProvider);
  }

  public static ShouldShowAgentTutorialTask provideShouldShowAgentTutorialTask(
      SharedPreferences sharedPreferences, RemoteConfigAdapter remoteConfigAdapter) {
    // checkNotNullFromProvides turns a null from the module into an exception, so the returned
    // task is never null.
    return Preconditions.checkNotNullFromProvides(BottomNavigationModule.INSTANCE.provideShouldShowAgentTutorialTask(sharedPreferences, remoteConfigAdapter));
  }
}

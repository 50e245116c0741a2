/*
 * Builds a MarkAgentTutorialAsDisplayedTask from SharedPreferences by calling
 * BottomNavigationModule.INSTANCE. create only stores the provider; get fetches SharedPreferences
 * from it on every call and forwards to the static provideMarkAgentTutorialAsDisplayedTask, so
 * each get returns whatever the module method yields for those preferences, with no caching in
 * this class.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.cleancode.agent.domain.usecase.MarkAgentTutorialAsDisplayedTask;

public final class BottomNavigationModule_ProvideMarkAgentTutorialAsDisplayedTaskFactory implements Factory<MarkAgentTutorialAsDisplayedTask> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private BottomNavigationModule_ProvideMarkAgentTutorialAsDisplayedTaskFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MarkAgentTutorialAsDisplayedTask get() {
    return provideMarkAgentTutorialAsDisplayedTask(sharedPreferencesProvider.get());
  }

  public static BottomNavigationModule_ProvideMarkAgentTutorialAsDisplayedTaskFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BottomNavigationModule_ProvideMarkAgentTutorialAsDisplayedTaskFactory(sharedPreferencesProvider);
  }

  public static MarkAgentTutorialAsDisplayedTask provideMarkAgentTutorialAsDisplayedTask(
      SharedPreferences sharedPreferences) {
    // A null from the module method becomes an exception here rather than a null task reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(BottomNavigationModule.INSTANCE.provideMarkAgentTutorialAsDisplayedTask(sharedPreferences));
  }
}

/*
 * Dagger factory for the default SharedPreferences. It keeps the Context provider and reads it on
 * each get, then passes it to CoreModule.provideSharedPreferences.
 */
package ro.calmero.android.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CoreModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private CoreModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is read at get time, not when the factory is created.
    return provideSharedPreferences(contextProvider.get());
  }

  public static CoreModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // A null return from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSharedPreferences(context));
  }
}

/*
 * Dagger factory that yields the user-consent SharedPreferences by taking a Context from its
 * provider and passing it to UserConsentModule's provides method on every get(), without caching.
 * The static method does the same without a factory instance.
 */
package ro.calmero.android.cleancode.user._consent;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserConsentModule_ProvideUserConsentSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private UserConsentModule_ProvideUserConsentSharedPreferencesFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideUserConsentSharedPreferences(contextProvider.get());
  }

  public static UserConsentModule_ProvideUserConsentSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new UserConsentModule_ProvideUserConsentSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideUserConsentSharedPreferences(Context context) {
    // A null result from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UserConsentModule.INSTANCE.provideUserConsentSharedPreferences(context));
  }
}

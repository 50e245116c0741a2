/*
 * Dagger factory that builds a new UserConsentRecurrenceManagerImpl on every get(), passing in the
 * SharedPreferences its provider returns at that moment. newInstance lets generated code construct
 * one directly.
 */
package ro.calmero.android.cleancode.user._consent;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserConsentRecurrenceManagerImpl_Factory implements Factory<UserConsentRecurrenceManagerImpl> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  private UserConsentRecurrenceManagerImpl_Factory(
      Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public UserConsentRecurrenceManagerImpl get() {
    // Nothing is cached here, so two get() calls give two separate instances.
    return newInstance(sharedPrefsProvider.get());
  }

  public static UserConsentRecurrenceManagerImpl_Factory create(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new UserConsentRecurrenceManagerImpl_Factory(sharedPrefsProvider);
  }

  public static UserConsentRecurrenceManagerImpl newInstance(SharedPreferences sharedPrefs) {
    return new UserConsentRecurrenceManagerImpl(sharedPrefs);
  }
}

/*
 * Builds UserSessionLocalDSImpl from the SharedPreferences supplied by a provider. The factory is
 * obtained through create, and newInstance takes an already available SharedPreferences directly.
 */
package ro.calmero.android.data_sdk.user.usersession.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserSessionLocalDSImpl_Factory implements Factory<UserSessionLocalDSImpl> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private UserSessionLocalDSImpl_Factory(Provider<SharedPreferences> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public UserSessionLocalDSImpl get() {
    // The preferences are fetched on each get rather than stored at construction.
    return newInstance(sharedPrefProvider.get());
  }

  public static UserSessionLocalDSImpl_Factory create(
      Provider<SharedPreferences> sharedPrefProvider) {
    return new UserSessionLocalDSImpl_Factory(sharedPrefProvider);
  }

  public static UserSessionLocalDSImpl newInstance(SharedPreferences sharedPref) {
    return new UserSessionLocalDSImpl(sharedPref);
  }
}

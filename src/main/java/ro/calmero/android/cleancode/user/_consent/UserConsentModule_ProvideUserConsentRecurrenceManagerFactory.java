/*
 * Dagger factory that yields a UserConsentRecurrenceManager by taking a
 * UserConsentRecurrenceManagerImpl from its provider and passing it to UserConsentModule's
 * provides method. get() does this on every call without caching, and the static provide method
 * lets generated components do the same without a factory instance.
 */
package ro.calmero.android.cleancode.user._consent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserConsentModule_ProvideUserConsentRecurrenceManagerFactory implements Factory<UserConsentRecurrenceManager> {
  private final Provider<UserConsentRecurrenceManagerImpl> implProvider;

  private UserConsentModule_ProvideUserConsentRecurrenceManagerFactory(
      Provider<UserConsentRecurrenceManagerImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public UserConsentRecurrenceManager get() {
    return provideUserConsentRecurrenceManager(implProvider.get());
  }

  public static UserConsentModule_ProvideUserConsentRecurrenceManagerFactory create(
      Provider<UserConsentRecurrenceManagerImpl> implProvider) {
    return new UserConsentModule_ProvideUserConsentRecurrenceManagerFactory(implProvider);
  }

  public static UserConsentRecurrenceManager provideUserConsentRecurrenceManager(
      UserConsentRecurrenceManagerImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(UserConsentModule.INSTANCE.provideUserConsentRecurrenceManager(impl));
  }
}

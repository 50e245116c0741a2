/*
 * Supplies the CacheGuard made by the module's providePersonalizationPopupCacheGuard from a
 * DataStoreHelper. get resolves the helper from its provider on each call and delegates to the
 * static providePersonalizationPopupCacheGuard, which also serves callers that already hold a
 * helper and need no provider.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.CacheGuard;
import ro.calmero.android.core.datastore.DataStoreHelper;

public final class BottomNavigationModule_ProvidePersonalizationPopupCacheGuardFactory implements Factory<CacheGuard> {
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private BottomNavigationModule_ProvidePersonalizationPopupCacheGuardFactory(
      Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public CacheGuard get() {
    return providePersonalizationPopupCacheGuard(dataStoreHelperProvider.get());
  }

  public static BottomNavigationModule_ProvidePersonalizationPopupCacheGuardFactory create(
      Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new BottomNavigationModule_ProvidePersonalizationPopupCacheGuardFactory(dataStoreHelperProvider);
  }

  public static CacheGuard providePersonalizationPopupCacheGuard(
      DataStoreHelper dataStoreHelper) {
    // checkNotNullFromProvides throws when the module method returns null, so the guard returned
    // is never null.
    return Preconditions.checkNotNullFromProvides(BottomNavigationModule.INSTANCE.providePersonalizationPopupCacheGuard(dataStoreHelper));
  }
}

/*
 * Supplies the CacheGuard made by the module's provideCoinsPillCacheGuard, passing it a
 * DataStoreHelper. get pulls the helper from its provider on each call and routes through the
 * static provideCoinsPillCacheGuard, which other code can also call directly without building a
 * factory.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.CacheGuard;
import ro.calmero.android.core.datastore.DataStoreHelper;

public final class BottomNavigationModule_ProvideCoinsPillCacheGuardFactory implements Factory<CacheGuard> {
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private BottomNavigationModule_ProvideCoinsPillCacheGuardFactory(
      Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public CacheGuard get() {
    return provideCoinsPillCacheGuard(dataStoreHelperProvider.get());
  }

  public static BottomNavigationModule_ProvideCoinsPillCacheGuardFactory create(
      Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new BottomNavigationModule_ProvideCoinsPillCacheGuardFactory(dataStoreHelperProvider);
  }

  public static CacheGuard provideCoinsPillCacheGuard(DataStoreHelper dataStoreHelper) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null guard from this path.
    return Preconditions.checkNotNullFromProvides(BottomNavigationModule.INSTANCE.provideCoinsPillCacheGuard(dataStoreHelper));
  }
}

/*
 * Dagger factory for the company local source. On each get() it takes a DAO and a DataStoreHelper
 * from their providers and passes them to the module's companion, which wraps them with a
 * CacheGuardImpl. A null result is rejected.
 */
package ro.calmero.android.data_sdk.user.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.user.company.local.CompanyDao;
import ro.calmero.android.data_sdk.user.company.local.CompanyLocalDS;

/**
 * Builds the company local source over its DAO, with a cache guard in the shared data store.
 */
public final class CompanyModule_Companion_ProvideCompanyLocalDS$data_sdk_releaseFactory implements Factory<CompanyLocalDS> {
  private final Provider<CompanyDao> companyDaoProvider;
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private CompanyModule_Companion_ProvideCompanyLocalDS$data_sdk_releaseFactory(Provider<CompanyDao> companyDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.companyDaoProvider = companyDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public CompanyLocalDS get() {
    // Nothing is cached here, so each call builds a new local source with a new cache guard.
    return provideCompanyLocalDS$data_sdk_release(companyDaoProvider.get(), dataStoreHelperProvider.get());
  }

  public static CompanyModule_Companion_ProvideCompanyLocalDS$data_sdk_releaseFactory create(Provider<CompanyDao> companyDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new CompanyModule_Companion_ProvideCompanyLocalDS$data_sdk_releaseFactory(companyDaoProvider, dataStoreHelperProvider);
  }

  /**
   * Static entry usable without a factory instance; it throws NullPointerException if the module
   * returns null.
   */
  public static CompanyLocalDS provideCompanyLocalDS$data_sdk_release(CompanyDao companyDao, DataStoreHelper dataStoreHelper) {
    return Preconditions.checkNotNullFromProvides(CompanyModule.Companion.provideCompanyLocalDS$data_sdk_release(companyDao, dataStoreHelper));
  }
}

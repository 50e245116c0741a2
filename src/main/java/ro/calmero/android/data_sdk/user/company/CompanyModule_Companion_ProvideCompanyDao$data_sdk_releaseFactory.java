/*
 * Dagger factory that asks its provider for UserGatewayDB on each get() and returns that
 * database's company DAO, failing on null.
 */
package ro.calmero.android.data_sdk.user.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.UserGatewayDB;
import ro.calmero.android.data_sdk.user.company.local.CompanyDao;

/**
 * Reads the DAO from the user database on every get().
 */
public final class CompanyModule_Companion_ProvideCompanyDao$data_sdk_releaseFactory implements Factory<CompanyDao> {
  /**
   * Kept as a provider so the database is looked up only when get() runs.
   */
  private final Provider<UserGatewayDB> dbProvider;

  private CompanyModule_Companion_ProvideCompanyDao$data_sdk_releaseFactory(Provider<UserGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public CompanyDao get() {
    return provideCompanyDao$data_sdk_release(dbProvider.get());
  }

  public static CompanyModule_Companion_ProvideCompanyDao$data_sdk_releaseFactory create(Provider<UserGatewayDB> dbProvider) {
    // Unlike the dependency-free factory, this one holds a provider, so each create() makes a new
    // factory.
    return new CompanyModule_Companion_ProvideCompanyDao$data_sdk_releaseFactory(dbProvider);
  }

  public static CompanyDao provideCompanyDao$data_sdk_release(UserGatewayDB db) {
    return Preconditions.checkNotNullFromProvides(CompanyModule.Companion.provideCompanyDao$data_sdk_release(db));
  }
}

/*
 * Dagger factory for the form-field DAO. It stores a provider of the user database, and on each
 * get() it resolves the database and asks the module for its DAO, failing on null.
 */
package ro.calmero.android.data_sdk.user.formfield;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.user.UserGatewayDB;
import ro.calmero.android.data_sdk.user.formfield.local.FormFieldDao;

/**
 * Reads the DAO from the user database on every get().
 */
public final class FormFieldModule_Companion_ProvideFormFieldDao$data_sdk_releaseFactory implements Factory<FormFieldDao> {
  /**
   * Kept as a provider, not a database, so the database is resolved only when a DAO is requested.
   */
  private final Provider<UserGatewayDB> dbProvider;

  private FormFieldModule_Companion_ProvideFormFieldDao$data_sdk_releaseFactory(Provider<UserGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public FormFieldDao get() {
    return provideFormFieldDao$data_sdk_release(dbProvider.get());
  }

  /**
   * Unlike the no-argument factories, each create() makes a new factory bound to the given
   * provider.
   */
  public static FormFieldModule_Companion_ProvideFormFieldDao$data_sdk_releaseFactory create(Provider<UserGatewayDB> dbProvider) {
    return new FormFieldModule_Companion_ProvideFormFieldDao$data_sdk_releaseFactory(dbProvider);
  }

  /**
   * Static entry point, so a caller already holding a database can get the DAO without a factory
   * instance.
   */
  public static FormFieldDao provideFormFieldDao$data_sdk_release(UserGatewayDB db) {
    return Preconditions.checkNotNullFromProvides(FormFieldModule.Companion.provideFormFieldDao$data_sdk_release(db));
  }
}

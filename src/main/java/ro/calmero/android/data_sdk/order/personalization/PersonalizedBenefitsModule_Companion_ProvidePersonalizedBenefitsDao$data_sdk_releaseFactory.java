/*
 * Supplies a PersonalizedBenefitsDao by passing an OrderGatewayDB to the module companion's
 * method. The database is taken from the stored provider at each get. create only wraps that
 * provider, and the static method can be used with a database already in hand.
 */
package ro.calmero.android.data_sdk.order.personalization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.order.OrderGatewayDB;
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao;

public final class PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsDao$data_sdk_releaseFactory implements Factory<PersonalizedBenefitsDao> {
  /**
   * A provider is stored rather than a database, so the database is resolved at each get and not
   * when the factory is made.
   */
  private final Provider<OrderGatewayDB> dbProvider;

  private PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsDao$data_sdk_releaseFactory(Provider<OrderGatewayDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PersonalizedBenefitsDao get() {
    // The DAO is not cached, so each call asks the companion again.
    return providePersonalizedBenefitsDao$data_sdk_release(dbProvider.get());
  }

  public static PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsDao$data_sdk_releaseFactory create(Provider<OrderGatewayDB> dbProvider) {
    return new PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsDao$data_sdk_releaseFactory(dbProvider);
  }

  public static PersonalizedBenefitsDao providePersonalizedBenefitsDao$data_sdk_release(OrderGatewayDB db) {
    // Throws if the companion method returns null, so callers never get a null DAO.
    return Preconditions.checkNotNullFromProvides(PersonalizedBenefitsModule.Companion.providePersonalizedBenefitsDao$data_sdk_release(db));
  }
}

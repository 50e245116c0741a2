/*
 * Supplies a PersonalizedBenefitsLocalDS from the module companion, given a
 * PersonalizedBenefitsDao and a DataStoreHelper. Both inputs come through providers that create
 * only stores. Nothing is resolved until get, which fetches both on every call and hands them to
 * the static method.
 */
package ro.calmero.android.data_sdk.order.personalization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.core.datastore.DataStoreHelper;
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsDao;
import ro.calmero.android.data_sdk.order.personalization.local.PersonalizedBenefitsLocalDS;

public final class PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsLocalDS$data_sdk_releaseFactory implements Factory<PersonalizedBenefitsLocalDS> {
  /**
   * Resolved first in get; it matches the companion method's first parameter.
   */
  private final Provider<PersonalizedBenefitsDao> personalizedBenefitsDaoProvider;
  /**
   * Resolved second; it matches the companion method's second parameter.
   */
  private final Provider<DataStoreHelper> dataStoreHelperProvider;

  private PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsLocalDS$data_sdk_releaseFactory(Provider<PersonalizedBenefitsDao> personalizedBenefitsDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    this.personalizedBenefitsDaoProvider = personalizedBenefitsDaoProvider;
    this.dataStoreHelperProvider = dataStoreHelperProvider;
  }

  @Override
  public PersonalizedBenefitsLocalDS get() {
    // Each call fetches fresh inputs and calls the companion method again. This class keeps no
    // result, so it never hands out a stored instance on its own.
    return providePersonalizedBenefitsLocalDS$data_sdk_release(personalizedBenefitsDaoProvider.get(), dataStoreHelperProvider.get());
  }

  /**
   * Argument order matters: the DAO provider comes first, then the DataStoreHelper provider, and
   * the constructor stores them in that order.
   */
  public static PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsLocalDS$data_sdk_releaseFactory create(Provider<PersonalizedBenefitsDao> personalizedBenefitsDaoProvider, Provider<DataStoreHelper> dataStoreHelperProvider) {
    return new PersonalizedBenefitsModule_Companion_ProvidePersonalizedBenefitsLocalDS$data_sdk_releaseFactory(personalizedBenefitsDaoProvider, dataStoreHelperProvider);
  }

  public static PersonalizedBenefitsLocalDS providePersonalizedBenefitsLocalDS$data_sdk_release(PersonalizedBenefitsDao personalizedBenefitsDao, DataStoreHelper dataStoreHelper) {
    // checkNotNullFromProvides turns a null from the companion into an immediate exception instead
    // of a null local data source.
    return Preconditions.checkNotNullFromProvides(PersonalizedBenefitsModule.Companion.providePersonalizedBenefitsLocalDS$data_sdk_release(personalizedBenefitsDao, dataStoreHelper));
  }
}

/*
 * Supplies the PersonalizedBenefitsApiService from the module companion. That method takes no
 * inputs, so the factory has no fields, and one shared factory instance serves every create call.
 */
package ro.calmero.android.data_sdk.order.personalization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.order.personalization.remote.PersonalizedBenefitsApiService;

public final class PersonalizedBenefitsModule_Companion_PersonalizedBenefitsApiService$data_sdk_releaseFactory implements Factory<PersonalizedBenefitsApiService> {
  @Override
  public PersonalizedBenefitsApiService get() {
    // Each get calls the companion method again, and no result is cached here.
    return PersonalizedBenefitsApiService$data_sdk_release();
  }

  public static PersonalizedBenefitsModule_Companion_PersonalizedBenefitsApiService$data_sdk_releaseFactory create() {
    // The holder class is initialised only when create first reads it, so the shared instance is
    // built lazily and only once by the JVM.
    return InstanceHolder.INSTANCE;
  }

  public static PersonalizedBenefitsApiService PersonalizedBenefitsApiService$data_sdk_release() {
    // A null from the companion method throws here instead of reaching the graph.
    return Preconditions.checkNotNullFromProvides(PersonalizedBenefitsModule.Companion.PersonalizedBenefitsApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final PersonalizedBenefitsModule_Companion_PersonalizedBenefitsApiService$data_sdk_releaseFactory INSTANCE = new PersonalizedBenefitsModule_Companion_PersonalizedBenefitsApiService$data_sdk_releaseFactory();
  }
}

/*
 * Dagger factory for AddressApiService that calls the companion's provideAddressApiService on
 * every get(), so each call returns whatever ApiServiceBuilder creates then rather than a stored
 * service.
 */
package ro.calmero.android.data_sdk.user.address;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.user.address.remote.AddressApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class AddressModule_Companion_ProvideAddressApiService$data_sdk_releaseFactory implements Factory<AddressApiService> {
  @Override
  public AddressApiService get() {
    return provideAddressApiService$data_sdk_release();
  }

  public static AddressModule_Companion_ProvideAddressApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddressApiService provideAddressApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(AddressModule.Companion.provideAddressApiService$data_sdk_release());
  }

  /**
   * The JVM initialises this holder on the first call to create(), giving a lazy, thread-safe
   * single factory.
   */
  private static final class InstanceHolder {
    static final AddressModule_Companion_ProvideAddressApiService$data_sdk_releaseFactory INSTANCE = new AddressModule_Companion_ProvideAddressApiService$data_sdk_releaseFactory();
  }
}

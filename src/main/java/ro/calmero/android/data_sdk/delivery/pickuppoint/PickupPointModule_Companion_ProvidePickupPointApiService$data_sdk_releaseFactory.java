/*
 * Dagger factory for PickupPointApiService. get() calls the static provide method, which asks the
 * module's companion for a service and rejects a null result through checkNotNullFromProvides.
 * Nothing is cached here, so each get() asks the companion again.
 */
package ro.calmero.android.data_sdk.delivery.pickuppoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.delivery.pickuppoint.remote.PickupPointApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class PickupPointModule_Companion_ProvidePickupPointApiService$data_sdk_releaseFactory implements Factory<PickupPointApiService> {
  @Override
  public PickupPointApiService get() {
    return providePickupPointApiService$data_sdk_release();
  }

  public static PickupPointModule_Companion_ProvidePickupPointApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PickupPointApiService providePickupPointApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(PickupPointModule.Companion.providePickupPointApiService$data_sdk_release());
  }

  /**
   * Loaded on first access to INSTANCE, so the factory is built only once create() is first
   * called.
   */
  private static final class InstanceHolder {
    static final PickupPointModule_Companion_ProvidePickupPointApiService$data_sdk_releaseFactory INSTANCE = new PickupPointModule_Companion_ProvidePickupPointApiService$data_sdk_releaseFactory();
  }
}

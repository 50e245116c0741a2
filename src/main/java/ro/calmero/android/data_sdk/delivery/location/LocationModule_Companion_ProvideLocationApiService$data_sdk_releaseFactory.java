/*
 * Factory for the location API service; it has no state, and each get() calls the module function
 * anew, which reads DataSdk.config at that moment.
 */
package ro.calmero.android.data_sdk.delivery.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.delivery.location.remote.LocationApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class LocationModule_Companion_ProvideLocationApiService$data_sdk_releaseFactory implements Factory<LocationApiService> {
  @Override
  public LocationApiService get() {
    return provideLocationApiService$data_sdk_release();
  }

  public static LocationModule_Companion_ProvideLocationApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationApiService provideLocationApiService$data_sdk_release() {
    // Throws on null instead of handing null to the graph.
    return Preconditions.checkNotNullFromProvides(LocationModule.Companion.provideLocationApiService$data_sdk_release());
  }

  /**
   * Initialized on the first create(), giving one factory instance for all callers.
   */
  private static final class InstanceHolder {
    static final LocationModule_Companion_ProvideLocationApiService$data_sdk_releaseFactory INSTANCE = new LocationModule_Companion_ProvideLocationApiService$data_sdk_releaseFactory();
  }
}

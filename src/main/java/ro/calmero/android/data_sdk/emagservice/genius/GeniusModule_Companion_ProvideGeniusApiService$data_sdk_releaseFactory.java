/*
 * Dagger factory for GeniusApiService. get() goes through the static provide method to
 * GeniusModule's companion and fails on a null result through checkNotNullFromProvides. The
 * factory itself stores nothing, so every get() builds another service from the shared
 * ApiServiceBuilder.
 */
package ro.calmero.android.data_sdk.emagservice.genius;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.emagservice.genius.remote.GeniusApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class GeniusModule_Companion_ProvideGeniusApiService$data_sdk_releaseFactory implements Factory<GeniusApiService> {
  @Override
  public GeniusApiService get() {
    return provideGeniusApiService$data_sdk_release();
  }

  public static GeniusModule_Companion_ProvideGeniusApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeniusApiService provideGeniusApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(GeniusModule.Companion.provideGeniusApiService$data_sdk_release());
  }

  /**
   * Initialised on first access, when create() is first called.
   */
  private static final class InstanceHolder {
    static final GeniusModule_Companion_ProvideGeniusApiService$data_sdk_releaseFactory INSTANCE = new GeniusModule_Companion_ProvideGeniusApiService$data_sdk_releaseFactory();
  }
}

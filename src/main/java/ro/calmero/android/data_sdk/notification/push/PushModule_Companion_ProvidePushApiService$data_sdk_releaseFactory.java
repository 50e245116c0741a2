/*
 * Dagger factory for the push API service. It holds no state, so create hands out one shared
 * instance. Each get calls the module's provider method again, and checkNotNullFromProvides
 * rejects a null result.
 */
package ro.calmero.android.data_sdk.notification.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.notification.push.remote.PushApiService;

public final class PushModule_Companion_ProvidePushApiService$data_sdk_releaseFactory implements Factory<PushApiService> {
  @Override
  public PushApiService get() {
    return providePushApiService$data_sdk_release();
  }

  public static PushModule_Companion_ProvidePushApiService$data_sdk_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PushApiService providePushApiService$data_sdk_release() {
    return Preconditions.checkNotNullFromProvides(PushModule.Companion.providePushApiService$data_sdk_release());
  }

  /**
   * The holder class creates the shared factory only when create first touches it.
   */
  private static final class InstanceHolder {
    static final PushModule_Companion_ProvidePushApiService$data_sdk_releaseFactory INSTANCE = new PushModule_Companion_ProvidePushApiService$data_sdk_releaseFactory();
  }
}

/*
 * Dagger factory for the push local source. On every get it reads the application context from its
 * provider. It passes that context to the module's provider method, and checkNotNullFromProvides
 * rejects a null result.
 */
package ro.calmero.android.data_sdk.notification.push;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ro.calmero.android.data_sdk.notification.push.local.PushLocalDS;

public final class PushModule_Companion_ProvidePushLocalDS$data_sdk_releaseFactory implements Factory<PushLocalDS> {
  private final Provider<Context> contextProvider;

  private PushModule_Companion_ProvidePushLocalDS$data_sdk_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushLocalDS get() {
    // Nothing is cached in this factory: each get looks up the context again and calls the module
    // again.
    return providePushLocalDS$data_sdk_release(contextProvider.get());
  }

  /**
   * Each create builds a new factory around the given provider, because this factory holds state.
   */
  public static PushModule_Companion_ProvidePushLocalDS$data_sdk_releaseFactory create(
      Provider<Context> contextProvider) {
    return new PushModule_Companion_ProvidePushLocalDS$data_sdk_releaseFactory(contextProvider);
  }

  public static PushLocalDS providePushLocalDS$data_sdk_release(Context context) {
    return Preconditions.checkNotNullFromProvides(PushModule.Companion.providePushLocalDS$data_sdk_release(context));
  }
}

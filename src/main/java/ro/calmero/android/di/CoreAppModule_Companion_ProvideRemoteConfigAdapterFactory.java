/*
 * A Dagger factory for RemoteConfigAdapter that takes no inputs, so create() hands out one shared
 * factory held in InstanceHolder.
 */
package ro.calmero.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.cleancode.remoteconfig.RemoteConfigAdapter;

public final class CoreAppModule_Companion_ProvideRemoteConfigAdapterFactory implements Factory<RemoteConfigAdapter> {
  @Override
  public RemoteConfigAdapter get() {
    return provideRemoteConfigAdapter();
  }

  public static CoreAppModule_Companion_ProvideRemoteConfigAdapterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigAdapter provideRemoteConfigAdapter() {
    return Preconditions.checkNotNullFromProvides(CoreAppModule.Companion.provideRemoteConfigAdapter());
  }

  /**
   * The nested holder defers creating the instance until create() first touches it, relying on JVM
   * class initialisation to do this once.
   */
  private static final class InstanceHolder {
    static final CoreAppModule_Companion_ProvideRemoteConfigAdapterFactory INSTANCE = new CoreAppModule_Companion_ProvideRemoteConfigAdapterFactory();
  }
}

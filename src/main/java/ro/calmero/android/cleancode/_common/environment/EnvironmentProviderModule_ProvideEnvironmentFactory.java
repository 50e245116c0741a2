/*
 * Supplies the EnvironmentProvider from EnvironmentProviderModule as a Dagger Factory. Both get()
 * and the static provideEnvironment() call the module object and throw if it returns null.
 * create() always hands out the same factory instance.
 */
package ro.calmero.android.cleancode._common.environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.core.environment.EnvironmentProvider;

public final class EnvironmentProviderModule_ProvideEnvironmentFactory implements Factory<EnvironmentProvider> {
  @Override
  public EnvironmentProvider get() {
    return provideEnvironment();
  }

  public static EnvironmentProviderModule_ProvideEnvironmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentProvider provideEnvironment() {
    return Preconditions.checkNotNullFromProvides(EnvironmentProviderModule.INSTANCE.provideEnvironment());
  }

  /**
   * The holder defers building that single factory until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final EnvironmentProviderModule_ProvideEnvironmentFactory INSTANCE = new EnvironmentProviderModule_ProvideEnvironmentFactory();
  }
}

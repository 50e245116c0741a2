/*
 * Dagger factory for the AppScope coroutine scope. There is one shared factory instance, and each
 * get builds a fresh scope through CoreModule.
 */
package ro.calmero.android.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoreModule_ProvideAppScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideAppScope();
  }

  public static CoreModule_ProvideAppScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideAppScope() {
    // A null return from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideAppScope());
  }

  private static final class InstanceHolder {
    static final CoreModule_ProvideAppScopeFactory INSTANCE = new CoreModule_ProvideAppScopeFactory();
  }
}

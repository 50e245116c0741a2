/*
 * Supplies the WalletApiService by calling the wallet module companion's provide method on every
 * get, with nothing to resolve first.
 */
package ro.calmero.android.data_sdk.emagservice.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ro.calmero.android.data_sdk.emagservice.wallet.remote.WalletApiService;

/**
 * Factory with no dependencies, so one instance is shared by every caller.
 */
public final class WalletModule_Companion_ProvideWalletApiService$data_sdk_releaseFactory implements Factory<WalletApiService> {
  @Override
  public WalletApiService get() {
    return provideWalletApiService$data_sdk_release();
  }

  public static WalletModule_Companion_ProvideWalletApiService$data_sdk_releaseFactory create() {
    // The holder class loads only when create first runs, so the JVM builds the one factory
    // instance lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static WalletApiService provideWalletApiService$data_sdk_release() {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WalletModule.Companion.provideWalletApiService$data_sdk_release());
  }

  private static final class InstanceHolder {
    static final WalletModule_Companion_ProvideWalletApiService$data_sdk_releaseFactory INSTANCE = new WalletModule_Companion_ProvideWalletApiService$data_sdk_releaseFactory();
  }
}

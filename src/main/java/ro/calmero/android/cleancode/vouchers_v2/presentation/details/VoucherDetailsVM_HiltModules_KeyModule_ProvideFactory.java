/*
 * Dagger factory for the KeyModule flag. create hands out one shared instance, and get delegates
 * to KeyModule.provide, which returns true.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation.details;

import dagger.internal.Factory;

public final class VoucherDetailsVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VoucherDetailsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VoucherDetailsVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, which makes the shared instance lazy
   * and thread-safe.
   */
  private static final class InstanceHolder {
    static final VoucherDetailsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VoucherDetailsVM_HiltModules_KeyModule_ProvideFactory();
  }
}

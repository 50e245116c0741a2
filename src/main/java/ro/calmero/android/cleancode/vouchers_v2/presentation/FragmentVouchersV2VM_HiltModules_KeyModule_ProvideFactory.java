/*
 * Dagger factory for KeyModule.provide; one shared instance whose get always returns true.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation;

import dagger.internal.Factory;

public final class FragmentVouchersV2VM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FragmentVouchersV2VM_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder creates that instance on first use, through the JVM's class initialisation.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FragmentVouchersV2VM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FragmentVouchersV2VM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FragmentVouchersV2VM_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory for KeyModule's marker: get and provide both return KeyModule.provide(), which is
 * true. create hands out one shared instance, held by InstanceHolder and built when that holder
 * class is first used.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view;

import dagger.internal.Factory;

public final class ReserveInShowroomVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReserveInShowroomVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReserveInShowroomVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReserveInShowroomVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReserveInShowroomVM_HiltModules_KeyModule_ProvideFactory();
  }
}

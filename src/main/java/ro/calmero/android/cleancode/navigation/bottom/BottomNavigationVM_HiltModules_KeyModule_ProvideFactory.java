/*
 * Supplies KeyModule's boolean: get() boxes the result of provide(), which forwards to
 * KeyModule.provide(). create() returns one shared instance, held in a nested class so it is built
 * on first use.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import dagger.internal.Factory;

public final class BottomNavigationVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BottomNavigationVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BottomNavigationVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final BottomNavigationVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomNavigationVM_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies KeyModule's true value to Dagger. Both get and provide delegate to KeyModule.provide.
 * create returns one shared instance, which the holder class builds the first time it is used.
 */
package ro.calmero.android.cleancode.accessibility;

import dagger.internal.Factory;

public final class AccessibilitySettingsVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccessibilitySettingsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccessibilitySettingsVM_HiltModules.KeyModule.provide();
  }

  /**
   * A nested holder class gives lazy, thread-safe creation of the single instance through class
   * initialisation.
   */
  private static final class InstanceHolder {
    static final AccessibilitySettingsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccessibilitySettingsVM_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory for KeyModule's map entry: get and provide both return KeyModule's true, and
 * create hands out one shared instance.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation;

import dagger.internal.Factory;

public final class NotificationsVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationsVM_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds that instance when create first reads it.
   */
  private static final class InstanceHolder {
    static final NotificationsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationsVM_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Dagger factory for KeyModule's map entry of NotificationPermissionDialogVM: get and provide both
 * return KeyModule's true, and create hands out one shared instance.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation.permission;

import dagger.internal.Factory;

public final class NotificationPermissionDialogVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationPermissionDialogVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationPermissionDialogVM_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds that single instance when create first reads it.
   */
  private static final class InstanceHolder {
    static final NotificationPermissionDialogVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationPermissionDialogVM_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Class name that stands for NotificationPermissionDialogVM as the lazy key of KeyModule's true
 * entry in the map.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation.permission;

public final class NotificationPermissionDialogVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM";

  static NotificationPermissionDialogVM keepFieldType;
}

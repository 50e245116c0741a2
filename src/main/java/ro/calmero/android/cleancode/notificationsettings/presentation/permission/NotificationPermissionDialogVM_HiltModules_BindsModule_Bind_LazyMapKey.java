/*
 * Class name that stands for NotificationPermissionDialogVM as the lazy key of BindsModule's
 * factory entry in the view model map.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation.permission;

public final class NotificationPermissionDialogVM_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.notificationsettings.presentation.permission.NotificationPermissionDialogVM";

  static NotificationPermissionDialogVM keepFieldType;
}

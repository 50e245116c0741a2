/*
 * Class name that stands for NotificationsVM as the lazy key of BindsModule's factory entry.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation;

public final class NotificationsVM_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.notificationsettings.presentation.NotificationsVM";

  static NotificationsVM keepFieldType;
}

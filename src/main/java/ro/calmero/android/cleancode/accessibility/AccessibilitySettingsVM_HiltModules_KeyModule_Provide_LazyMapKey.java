/*
 * Holds the view model's fully qualified class name as the string key of KeyModule's map entry,
 * next to a field typed with that class.
 */
package ro.calmero.android.cleancode.accessibility;

public final class AccessibilitySettingsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.accessibility.AccessibilitySettingsVM";

  static AccessibilitySettingsVM keepFieldType;
}

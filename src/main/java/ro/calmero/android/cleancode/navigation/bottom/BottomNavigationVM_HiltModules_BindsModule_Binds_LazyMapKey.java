/*
 * Holds the lazy map key as the view model's full class name, kept as a string.
 */
package ro.calmero.android.cleancode.navigation.bottom;

public final class BottomNavigationVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.navigation.bottom.BottomNavigationVM";

  static BottomNavigationVM keepFieldType;
}

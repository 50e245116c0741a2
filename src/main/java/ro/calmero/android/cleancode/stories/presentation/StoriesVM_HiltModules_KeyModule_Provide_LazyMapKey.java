/*
 * Holds the class name used as the lazy map key for StoriesVM's key flag.
 */
package ro.calmero.android.cleancode.stories.presentation;

public final class StoriesVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.stories.presentation.StoriesVM";

  static StoriesVM keepFieldType;
}

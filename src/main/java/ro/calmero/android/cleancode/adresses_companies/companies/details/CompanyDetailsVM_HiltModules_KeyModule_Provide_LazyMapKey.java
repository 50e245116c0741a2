/*
 * Holds the view model's full class name, which serves as the lazy class-keyed map's string key.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.details;

public final class CompanyDetailsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.adresses_companies.companies.details.CompanyDetailsVM";

  static CompanyDetailsVM keepFieldType;
}

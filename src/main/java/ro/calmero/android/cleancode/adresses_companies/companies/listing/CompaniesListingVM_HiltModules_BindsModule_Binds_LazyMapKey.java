/*
 * Holds the view model's full class name, the string key that the lazy class-keyed map uses.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing;

public final class CompaniesListingVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ro.calmero.android.cleancode.adresses_companies.companies.listing.CompaniesListingVM";

  static CompaniesListingVM keepFieldType;
}

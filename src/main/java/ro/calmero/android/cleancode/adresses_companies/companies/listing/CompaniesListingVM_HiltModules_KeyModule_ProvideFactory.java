/*
 * Factory for KeyModule's marker: get and the static provide both return KeyModule.provide(),
 * which is always true. create returns one instance shared by all callers, built lazily by the JVM
 * through InstanceHolder.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing;

import dagger.internal.Factory;

public final class CompaniesListingVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CompaniesListingVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CompaniesListingVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CompaniesListingVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompaniesListingVM_HiltModules_KeyModule_ProvideFactory();
  }
}

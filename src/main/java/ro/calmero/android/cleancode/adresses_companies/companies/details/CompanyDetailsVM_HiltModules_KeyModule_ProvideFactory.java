/*
 * Dagger factory for KeyModule's marker: get and provide both return KeyModule.provide(), which is
 * always true. create hands out one shared instance, built when the JVM first initialises
 * InstanceHolder.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.details;

import dagger.internal.Factory;

public final class CompanyDetailsVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CompanyDetailsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CompanyDetailsVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CompanyDetailsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompanyDetailsVM_HiltModules_KeyModule_ProvideFactory();
  }
}

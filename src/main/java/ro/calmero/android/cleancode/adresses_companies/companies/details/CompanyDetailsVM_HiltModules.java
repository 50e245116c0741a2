/*
 * Registers CompanyDetailsVM under its class key in two maps: KeyModule adds a true marker, and
 * BindsModule adds the assisted Factory that creates the view model with its arguments.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.details;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CompanyDetailsVM_HiltModules {
  private CompanyDetailsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(CompanyDetailsVM.class)
    @IntoMap
    public abstract Object bind(CompanyDetailsVM.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(CompanyDetailsVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

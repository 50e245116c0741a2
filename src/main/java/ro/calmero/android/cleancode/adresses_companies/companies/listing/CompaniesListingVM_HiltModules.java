/*
 * Registers CompaniesListingVM in Hilt's view model maps, both keyed lazily by class name:
 * KeyModule marks the class as present, and BindsModule supplies the instance.
 */
package ro.calmero.android.cleancode.adresses_companies.companies.listing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CompaniesListingVM_HiltModules {
  private CompaniesListingVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(CompaniesListingVM.class)
    @IntoMap
    public abstract ViewModel binds(CompaniesListingVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(CompaniesListingVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

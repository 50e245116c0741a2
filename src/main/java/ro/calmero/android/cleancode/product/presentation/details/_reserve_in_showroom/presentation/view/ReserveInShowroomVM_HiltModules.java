/*
 * Dagger modules that register ReserveInShowroomVM in Hilt's view model maps, keyed lazily by
 * class. BindsModule maps the class to its assisted Factory, and KeyModule maps it to true,
 * marking it as a Hilt view model.
 */
package ro.calmero.android.cleancode.product.presentation.details._reserve_in_showroom.presentation.view;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReserveInShowroomVM_HiltModules {
  private ReserveInShowroomVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(ReserveInShowroomVM.class)
    @IntoMap
    public abstract Object bind(ReserveInShowroomVM.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(ReserveInShowroomVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

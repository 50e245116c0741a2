/*
 * Registers BottomNavigationVM for the view-model map under a lazy class key. BindsModule binds
 * the injected instance as a ViewModel, and KeyModule puts true under the same key. Private
 * constructors keep all three classes from being created elsewhere.
 */
package ro.calmero.android.cleancode.navigation.bottom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BottomNavigationVM_HiltModules {
  private BottomNavigationVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(BottomNavigationVM.class)
    @IntoMap
    public abstract ViewModel binds(BottomNavigationVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(BottomNavigationVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

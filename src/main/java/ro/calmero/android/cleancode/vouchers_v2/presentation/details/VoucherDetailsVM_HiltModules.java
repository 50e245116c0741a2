/*
 * Registers VoucherDetailsVM with Hilt's ViewModel support. BindsModule adds the injected instance
 * to a map of ViewModels keyed by class. KeyModule adds true under the same key, marking the class
 * as a Hilt ViewModel.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VoucherDetailsVM_HiltModules {
  private VoucherDetailsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by class name through LazyClassKey, so the key comes from the string held in the
     * matching LazyMapKey class.
     */
    @Binds
    @LazyClassKey(VoucherDetailsVM.class)
    @IntoMap
    public abstract ViewModel binds(VoucherDetailsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(VoucherDetailsVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Dagger modules that register FragmentVouchersV2VM in Hilt's view model maps: BindsModule maps
 * the view model class to its assisted Factory, and KeyModule marks the class as present with a
 * true entry.
 */
package ro.calmero.android.cleancode.vouchers_v2.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FragmentVouchersV2VM_HiltModules {
  private FragmentVouchersV2VM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(FragmentVouchersV2VM.class)
    @IntoMap
    public abstract Object bind(FragmentVouchersV2VM.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(FragmentVouchersV2VM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

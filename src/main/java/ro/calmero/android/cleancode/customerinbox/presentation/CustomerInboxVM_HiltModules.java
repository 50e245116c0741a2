package ro.calmero.android.cleancode.customerinbox.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomerInboxVM_HiltModules {
  private CustomerInboxVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(CustomerInboxVM.class)
    @IntoMap
    public abstract ViewModel binds(CustomerInboxVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(CustomerInboxVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

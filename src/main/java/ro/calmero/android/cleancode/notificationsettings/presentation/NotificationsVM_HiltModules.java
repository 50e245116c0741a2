/*
 * Registers NotificationsVM with Hilt's view model lookup: BindsModule puts its assisted Factory
 * into a map under a lazy class key, and KeyModule puts true under the same key to mark it as a
 * Hilt view model.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationsVM_HiltModules {
  private NotificationsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(NotificationsVM.class)
    @IntoMap
    public abstract Object bind(NotificationsVM.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(NotificationsVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

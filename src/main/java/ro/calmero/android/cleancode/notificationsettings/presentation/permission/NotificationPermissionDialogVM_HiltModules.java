/*
 * Registers NotificationPermissionDialogVM with Hilt's view model lookup: BindsModule puts its
 * assisted Factory into a map under a lazy class key, and KeyModule puts true under the same key,
 * marking the class as one Hilt builds.
 */
package ro.calmero.android.cleancode.notificationsettings.presentation.permission;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationPermissionDialogVM_HiltModules {
  private NotificationPermissionDialogVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(NotificationPermissionDialogVM.class)
    @IntoMap
    public abstract Object bind(NotificationPermissionDialogVM.Factory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(NotificationPermissionDialogVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

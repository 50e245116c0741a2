/*
 * Registers AccessibilitySettingsVM with Hilt's view model maps. BindsModule puts the injected
 * instance into the ViewModel map under the class key. KeyModule puts true under the same key,
 * which marks the class as a Hilt view model.
 */
package ro.calmero.android.cleancode.accessibility;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The private constructor keeps this holder from being instantiated. It only groups the two
 * modules.
 */
public final class AccessibilitySettingsVM_HiltModules {
  private AccessibilitySettingsVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(AccessibilitySettingsVM.class)
    @IntoMap
    public abstract ViewModel binds(AccessibilitySettingsVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(AccessibilitySettingsVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

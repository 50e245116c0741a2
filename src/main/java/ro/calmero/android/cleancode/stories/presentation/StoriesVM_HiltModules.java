/*
 * Dagger modules that register StoriesVM with Hilt's ViewModel maps. BindsModule puts the instance
 * into the ViewModel map, and KeyModule marks its class key as present. Both are keyed lazily by
 * class name.
 */
package ro.calmero.android.cleancode.stories.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StoriesVM_HiltModules {
  private StoriesVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @LazyClassKey(StoriesVM.class)
    @IntoMap
    public abstract ViewModel binds(StoriesVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @LazyClassKey(StoriesVM.class)
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }
}

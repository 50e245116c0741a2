/*
 * A factory for KeyModule's flag, shared as one instance; get and provide both delegate to
 * KeyModule.provide, which returns true.
 */
package ro.calmero.android.cleancode.stories.presentation;

import dagger.internal.Factory;

public final class StoriesVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoriesVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoriesVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds the single instance on the first call to create.
   */
  private static final class InstanceHolder {
    static final StoriesVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoriesVM_HiltModules_KeyModule_ProvideFactory();
  }
}
